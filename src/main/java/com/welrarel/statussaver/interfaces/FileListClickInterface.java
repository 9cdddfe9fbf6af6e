/*
 * Callback interface reporting a clicked list item's position together with its file.
 */
package com.welrarel.statussaver.interfaces;

import java.io.File;

public interface FileListClickInterface {
    void getPosition(int position, File file);
}
