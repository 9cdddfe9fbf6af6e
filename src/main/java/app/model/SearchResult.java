/*
 * Gson model of one user record. Gson fills each field from its JSON key; the user id in pk is
 * kept as a string, and a missing key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user of the site as search results, the story tray and profile details give it.
 */
public class SearchResult implements Serializable {

    @SerializedName("username")
    public String username;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("pk")
    public String pk;

    @SerializedName("profile_pic_url")
    public String profilePicUrl;
}
