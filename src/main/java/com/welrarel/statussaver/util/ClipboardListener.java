/*
 * Abstract base for primary-clip change listeners; each concrete subclass must supply
 * onPrimaryClipChanged.
 */
package com.welrarel.statussaver.util;

import android.content.ClipboardManager;

public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener
{
}
