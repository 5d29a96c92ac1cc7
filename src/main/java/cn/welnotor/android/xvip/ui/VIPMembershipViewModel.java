/*
 * AndroidViewModel that creates a VIPRepository from the application and returns its LiveData for
 * the tier list and for the user's own membership.
 */
package cn.welnotor.android.xvip.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.xvip.VIPRepository;
import cn.welnotor.android.xvip.model.VIPInfoListWrap;
import cn.welnotor.android.xvip.model.VIPInfoMyWrap;

public class VIPMembershipViewModel extends AndroidViewModel {
    VIPRepository repository;
    public VIPMembershipViewModel(Application application) {
        super(application);
        repository = new VIPRepository(application);
    }

    /**
     * Each call passes straight through to the repository; nothing is cached here.
     */
    public LiveData<ResponseData<VIPInfoListWrap>> getVipInfoList() {
        return repository.getVipList();
    }

    public LiveData<ResponseData<VIPInfoMyWrap>> getMyVipInfo() {
        return repository.getMyVipInfo();
    }
}
