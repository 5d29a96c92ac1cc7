/*
 * Shows, adds and switches fragments inside one container view of an activity. It remembers each
 * fragment by its class name, which is also the tag used when the fragment is added. Callers
 * create it with init, optionally set a Bundle of arguments, then use fragmentInitShow on first
 * display and fragmentTabShow for tab switches. fragmentInitShow and fragmentTabShow both copy the
 * pending arguments into the fragment, either as its arguments or merged into its existing ones.
 */
package cn.welnotor.android.util.fragments;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.Map;

public class FragmentUtils {

    private Bundle arguments;//只保存，不执行加载

    public static FragmentUtils init(FragmentActivity context,int layoutId){
             return new FragmentUtils(context,layoutId);
    }
    private FragmentUtils(FragmentActivity context,int layoutId) {
        this.context=context;
        this.layoutId=layoutId;
        fragmentList=new ArrayMap<>();
        arguments=new Bundle();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentUtils setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    /**
     * Creates the fragment reflectively through its public no-argument constructor; if that fails
     * it prints the stack trace and returns null, and the callers that set arguments on the result
     * then dereference null.
     */
    public <ET extends Fragment> ET newFragment(Class<ET> clazz){
        ET frag=null;
        try {
            frag=(ET)Class.forName(clazz.getName()).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return frag;
    }
    private FragmentActivity context;
    private int layoutId;
    /**
     * Cache of fragments keyed by class name; it starts empty for every new instance, so after
     * activity recreation lookups fall through to the FragmentManager.
     */
    private ArrayMap<String,Fragment> fragmentList;

    
    /**
     * Checks the cache first, then the FragmentManager by tag, so fragments restored by the system
     * are still found through the class-name tag given at add time.
     */
    public <T extends Fragment> T getFragment(Class<T> clazz) {  
        Fragment frag=fragmentList.get(clazz.getName());
        if(frag==null)
        	frag=context.getSupportFragmentManager().findFragmentByTag(clazz.getName());
        if(frag==null)
        	return null;
        return (T) frag;
    }

    /**
     * @param newFragmentInstance，你应该先new再调用此方法
     */
    public void fragmentShow(Fragment newFragmentInstance) {
        // Only shows this fragment and commits; it does not hide the others, so the caller must
        // make sure it is the only visible one.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        fragmentList.put(newFragmentInstance.getClass().getName(), newFragmentInstance);
        ft.show(newFragmentInstance).commit();
    }
    public void fragmentAdd(Fragment newFragmentInstance) {
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        fragmentList.put(newFragmentInstance.getClass().getName(), newFragmentInstance);
        // The class name as tag is what lets getFragment find this fragment again after a restore.
        ft.add(layoutId, newFragmentInstance,newFragmentInstance.getClass().getName()).commit();
    }

    /**
     * 第一次进入显示fragment，参数与ft.add相同
     * @param savedInstanceState
     * @param c
     */
    public void fragmentInitShow(Bundle savedInstanceState,Class<? extends Fragment> c){
        
        // A non-null saved state means the fragment manager restored the fragment, so it is looked
        // up and shown rather than added a second time; if the lookup finds nothing, fg is null
        // and this branch throws.
        if (savedInstanceState!=null){
            Fragment fg= getFragment(c);
            fg.getArguments().putAll(arguments);
            fragmentShow(fg);
        }else {
            Fragment f=newFragment(c);
            f.setArguments(arguments);
            fragmentAdd(f);
        }
    }

    /**
     * fragment的标签点击显示
     * @param clazz
     */
    public void fragmentTabShow(Class<? extends Fragment> clazz){
        FragmentTransaction ft= context.getSupportFragmentManager().beginTransaction();
        // Hides every cached fragment first, so only the requested one is visible after the
        // commit.
        Iterator<Map.Entry<String, Fragment>> iterator =fragmentList.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Fragment> entry = iterator.next();
            if (entry != null&&entry.getValue()!= null){
                Fragment fragment = entry.getValue();
                ft.hide(fragment);
            }
        }
        Fragment f=getFragment(clazz);
        if(f==null){
            f=newFragment(clazz);
            f.setArguments(arguments);//就算没用到，也得保存传进来的参数！
            fragmentList.put(clazz.getName(),f);
            ft.add(layoutId,f,clazz.getName());
        }else {
        	// An existing fragment keeps its arguments Bundle and gets the pending arguments
        	// merged in, because a fragment's arguments cannot be replaced once it is added.
        	f.getArguments().putAll(arguments);
            fragmentList.put(clazz.getName(),f);
            ft.show(f);
        }

        // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through instead
        // of throwing; the cost is that the change may be lost if the activity is then restored.
        ft.commitAllowingStateLoss();
    }
}
