// Stand-in for RongCloud's IContactCardInfoProvider: the app hands the contact card module its contacts.
package io.rong.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IContactCardInfoProvider {

    void getContactAllInfoProvider(IContactCardInfoCallback callback);

    void getContactAppointedInfoProvider(String id, String name, String portraitUri, IContactCardInfoCallback callback);

    interface IContactCardInfoCallback {

        void getContactCardInfoCallback(List<? extends UserInfo> list);
    }
}
