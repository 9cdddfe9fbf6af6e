/*
 * Gson model that reads the tray JSON array into TrayModel entries. Unlike the other models here,
 * it is not Serializable.
 */
package app.models;

import com.google.gson.annotations.SerializedName;
import com.welrarel.statussaver.model.story.TrayModel;

import java.util.List;

/**
 * The logged-in user's story tray: one entry per followed user with stories.
 */
public class UserListResponse {

    @SerializedName("tray")
    private List<TrayModel> items;

    public List<TrayModel> getItems() {
        return items;
    }
}
