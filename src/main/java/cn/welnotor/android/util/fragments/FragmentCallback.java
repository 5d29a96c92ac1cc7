/*
 * Keeps a stack of request keys and their listeners, newest first: put pushes a pair at index 0,
 * and setResultFragment pops the top pair and hands its key, the result code and the intent to
 * that listener. The two lists stay aligned only while entries are added and removed through put,
 * removeCurrent and setResultFragment. After clear, both lists are null, so any later call throws.
 */
package cn.welnotor.android.util.fragments;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FragmentCallback   {

    private List<Integer> keys=new ArrayList<>();
    private List<FragmentListener> listListener=new ArrayList<>();

    public void put(int key,FragmentListener listener){
        keys.add(0,key);
        listListener.add(0,listener);
    }
    private int getKey(){
        return keys.get(0);
    }
    private FragmentListener getListener(){
        return listListener.get(0);
    }
    public void setResultFragment(int resultCode,Intent result){
        // Throws if nothing was put; the entry is removed before the listener is called.
        int key=getKey();
        FragmentListener listener=getListener();
        removeCurrent();
        listener.onFragmentResult(key,resultCode,result);
    }
     public void removeCurrent(){
        keys.remove(0);
        listListener.remove(0);
     }
    public void clear() {
        if(keys!=null){
            keys.clear();
        }
        keys=null;
        if(listListener!=null){
            listListener.clear();
        }
        listListener=null;
    }
}
