/*
 * Callback reporting that the item at a list position was removed.
 */
package com.jaltelin.incrediblenote;

public interface RemoveListener {
    public void onRemove(int pos);
}
