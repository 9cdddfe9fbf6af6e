/*
 * Holds a single file path string in LiveData that outlasts configuration changes. setFile uses
 * setValue, so it must be called on the main thread.
 */
package com.welrarel.statussaver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    MutableLiveData<String> mutableLiveData;

    public MainViewModel()
    {
        mutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<String> getFile()
    {
        return mutableLiveData;
    }

    public void setFile(String file)
    {
     mutableLiveData.setValue(file);
    }
}
