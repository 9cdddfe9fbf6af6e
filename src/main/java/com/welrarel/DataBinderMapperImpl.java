/*
 * Turns inflated layout root views into generated binding objects for the sixteen layouts of this
 * module. A static table maps each R.layout id to a local index from 1 to 16. getDataBinder looks
 * up that index, checks that the root view's tag exactly matches the expected layout marker, and
 * constructs the matching binding class. Other lookups in this mapper return null or 0, and
 * collectDependencies hands the data binding base adapters mapper back to the framework as the
 * only dependency.
 */
package com.welrarel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DownloadCardItemBinding;
import app.binding.HashtagsBinding;
import app.binding.ImagePreviewBinding;
import app.binding.FileListBinding;
import app.binding.FrameBinding;
import app.binding.FrameImageBinding;
import app.binding.HashtagSearchBinding;
import app.binding.MediaCardItemBinding;
import app.binding.PhotoHashtagBinding;
import app.binding.PriceTenureBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileMakerBinding;
import app.binding.ProfileSearchBinding;
import app.binding.StoryItemBinding;
import app.binding.TextBinding;
import app.binding.WebActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The initial capacity matches the sixteen entries. SparseIntArray.get returns 0 for a missing
     * key, which is why indices start at 1 and 0 means "not one of ours".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(16);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // One dependency, so the framework also consults the base adapters mapper for layouts not
        // listed here.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Handles layouts with several root views. It throws only when the array is non-empty, the
        // layout is in the table and the first view lacks a tag; every other case, including an
        // empty array, returns null.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    static {
        // Runs at class load after layoutIds is created, because static initializers execute in
        // textual order. The numbers assigned here must match the cases in the switch below.
        layoutIds.put(R.layout.activity_full_view, 1);
        layoutIds.put(R.layout.activity_hashtag_host, 2);
        layoutIds.put(R.layout.activity_profile_downloader_main, 3);
        layoutIds.put(R.layout.activity_profile_maker_main, 4);
        layoutIds.put(R.layout.activity_profile_photo_main, 5);
        layoutIds.put(R.layout.activity_webview, 6);
        layoutIds.put(R.layout.category_item_textview, 7);
        layoutIds.put(R.layout.fragment_hashtag_photo, 8);
        layoutIds.put(R.layout.fragment_hashtag_search, 9);
        layoutIds.put(R.layout.fragment_history, 10);
        layoutIds.put(R.layout.fragment_template__frame_, 11);
        layoutIds.put(R.layout.frame_item_layout, 12);
        layoutIds.put(R.layout.item_user_list, 13);
        layoutIds.put(R.layout.items_file_view, 14);
        layoutIds.put(R.layout.items_whatsapp_view, 15);
        layoutIds.put(R.layout.subscription_item_layout, 16);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_webview gives 6 and is handled by case 6, while a layout
        // from another module gives 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root view has no tag is treated as an error rather than skipped.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // The tag must match exactly, so any other string such as
                // "layout/activity_full_view_1" is rejected with the received tag in the message.
                if (!"layout/activity_full_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                }
                // Binding class names do not follow layout names here. activity_full_view builds
                // ImagePreviewBinding, so renaming either side means updating this pairing.
                return new ImagePreviewBinding(component, view);
            case 2:
                if (!"layout/activity_hashtag_host_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_hashtag_host is invalid. Received: " + tag);
                }
                return new HashtagsBinding(component, view);
            case 3:
                if (!"layout/activity_profile_downloader_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_profile_downloader_main is invalid. Received: " + tag);
                }
                // activity_profile_downloader_main builds ProfileBinding, while
                // activity_profile_photo_main in case 5 builds ProfileSearchBinding.
                return new ProfileBinding(component, view);
            case 4:
                if (!"layout/activity_profile_maker_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_profile_maker_main is invalid. Received: " + tag);
                }
                return new ProfileMakerBinding(component, view);
            case 5:
                if (!"layout/activity_profile_photo_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_profile_photo_main is invalid. Received: " + tag);
                }
                return new ProfileSearchBinding(component, view);
            case 6:
                if (!"layout/activity_webview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                return new WebActivityBinding(component, view);
            case 7:
                if (!"layout/category_item_textview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_item_textview is invalid. Received: " + tag);
                }
                return new TextBinding(component, view);
            case 8:
                if (!"layout/fragment_hashtag_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_hashtag_photo is invalid. Received: " + tag);
                }
                return new PhotoHashtagBinding(component, view);
            case 9:
                if (!"layout/fragment_hashtag_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_hashtag_search is invalid. Received: " + tag);
                }
                return new HashtagSearchBinding(component, view);
            case 10:
                if (!"layout/fragment_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                // fragment_history maps to FileListBinding.
                return new FileListBinding(component, view);
            case 11:
                // The layout name already ends in an underscore, so appending "_0" yields the
                // double underscore in this tag.
                if (!"layout/fragment_template__frame__0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_template__frame_ is invalid. Received: " + tag);
                }
                return new FrameBinding(component, view);
            case 12:
                if (!"layout/frame_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frame_item_layout is invalid. Received: " + tag);
                }
                return new FrameImageBinding(component, view);
            case 13:
                if (!"layout/item_user_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
                }
                // item_user_list maps to StoryItemBinding, and items_whatsapp_view in case 15 maps
                // to DownloadCardItemBinding.
                return new StoryItemBinding(component, view);
            case 14:
                if (!"layout/items_file_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                }
                return new MediaCardItemBinding(component, view);
            case 15:
                if (!"layout/items_whatsapp_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for items_whatsapp_view is invalid. Received: " + tag);
                }
                return new DownloadCardItemBinding(component, view);
            case 16:
                if (!"layout/subscription_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for subscription_item_layout is invalid. Received: " + tag);
                }
                return new PriceTenureBinding(component, view);
            // Reachable only if the table held a value outside 1 to 16.
            default:
                return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // Returns 0 for every tag, so a lookup by tag string finds no layout in this mapper.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding variable names are resolved here.
        return null;
    }
}
