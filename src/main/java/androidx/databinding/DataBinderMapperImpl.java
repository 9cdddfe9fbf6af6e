/*
 * Merges the app module's binding mapper into the framework's merged mapper.
 */
package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler writes; DataBindingUtil loads it by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this registration, the app's bound layouts would find no generated binding
        // class.
        addMapper(new com.welrarel.DataBinderMapperImpl());
    }
}
