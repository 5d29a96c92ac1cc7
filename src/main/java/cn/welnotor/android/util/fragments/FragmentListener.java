/*
 * Callback that setResultFragment invokes with the popped key, the result code and the result
 * intent.
 */
package cn.welnotor.android.util.fragments;

import android.content.Intent;

public interface FragmentListener {
    public void onFragmentResult(int key,int resultCode, Intent data);
}
