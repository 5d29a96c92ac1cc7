/*
 * Wraps the app's friend, group, blacklist and IM-token endpoints as calls that turn the server's
 * JSON replies into the response types the IM layer consumes. Most methods build RequestParams
 * with the logged-in user's session token "k" and id from LoginManagerNew, append them to a URL
 * with URLUtils.getUrl, and fetch the reply with HttpRequestUtil.syncGet. Group member changes,
 * quitting and dismissing instead POST a UTF-8 JSON body through the inherited syncHttpClient.
 * Parsed beans carry an "s" success flag and a "d" payload, and the converters map them to code
 * 200 when "s" is true and 600 otherwise.
 */
package cn.welnotor.android.oneservice.im.server;

import android.content.Context;
import android.text.TextUtils;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.im.model.BlackBean;
import cn.welnotor.android.oneservice.im.model.FriendListBean;
import cn.welnotor.android.oneservice.im.model.SelectuserGroup;
import cn.welnotor.android.oneservice.im.model.UserDetailsBean;
import cn.welnotor.android.oneservice.im.server.network.http.HttpException;
import cn.welnotor.android.oneservice.im.server.request.AddGroupMemberRequest;
import cn.welnotor.android.oneservice.im.server.request.DeleteGroupMemberRequest;
import cn.welnotor.android.oneservice.im.server.request.DismissGroupRequest;
import cn.welnotor.android.oneservice.im.server.request.QuitGroupRequest;
import cn.welnotor.android.oneservice.im.server.request.SetGroupDisplayNameRequest;
import cn.welnotor.android.oneservice.im.server.response.AddGroupMemberResponse;
import cn.welnotor.android.oneservice.im.server.response.DeleteGroupMemberResponse;
import cn.welnotor.android.oneservice.im.server.response.DismissGroupResponse;
import cn.welnotor.android.oneservice.im.server.response.FriendInvitationResponse;
import cn.welnotor.android.oneservice.im.server.response.GetBlackListResponse;
import cn.welnotor.android.oneservice.im.server.response.GetFriendInfoByIDResponse;
import cn.welnotor.android.oneservice.im.server.response.GetGroupInfoResponse;
import cn.welnotor.android.oneservice.im.server.response.GetGroupMemberResponse;
import cn.welnotor.android.oneservice.im.server.response.GetGroupResponse;
import cn.welnotor.android.oneservice.im.server.response.GetTokenResponse;
import cn.welnotor.android.oneservice.im.server.response.GetUserInfoByIdResponse;
import cn.welnotor.android.oneservice.im.server.response.GetUserInfoByPhoneResponse;
import cn.welnotor.android.oneservice.im.server.response.QuitGroupResponse;
import cn.welnotor.android.oneservice.im.server.response.SetFriendDisplayNameResponse;
import cn.welnotor.android.oneservice.im.server.response.SetGroupDisplayNameResponse;
import cn.welnotor.android.oneservice.im.server.response.SetGroupNameResponse;
import cn.welnotor.android.oneservice.im.server.response.SetGroupPortraitResponse;
import cn.welnotor.android.oneservice.im.server.response.UserRelationshipResponse;
import cn.welnotor.android.oneservice.im.server.utils.URLUtils;
import cn.welnotor.android.oneservice.im.server.utils.json.JsonMananger;
import cn.welnotor.android.oneservice.im.utils.GetName;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SealAction extends BaseAction {

	/**
	 * Shared by the JSON-body POST methods: each body is encoded with ENCODING, tagged with this
	 * media type, and posted with it.
	 */
	private final String CONTENT_TYPE = "application/json";
	private final String ENCODING = "utf-8";

	/**
	 * The context goes to BaseAction; the POST methods later hand it to syncHttpClient as
	 * mContext.
	 */
	public SealAction(Context mContext) {
		super(mContext);
	}

	/**
	 * 通过id获取用户信息(get)
	 * 
	 * @param accountId
	 * @return
	 * @throws HttpException
	 */
	public GetUserInfoByIdResponse getUserInfoById(String accountId) throws HttpException {
		// Every lookup is made as the logged-in user, so LoginManagerNew must already hold a user
		// entity or these chained getters fail before any request is sent.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// Ids containing "system" skip the network call and return null, which is the same result
		// as an empty or unusable reply, even though the token and user id were already added to
		// params.
		if (accountId.contains("system")) {
			return null;
		}
		params.put("friendId", accountId);
		// getFriendInfoByID uses this same endpoint; this method reads the userVo part of the
		// reply, while that one reads userFriend.
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_FRIEND_BY_ID, params));
		GetUserInfoByIdResponse userInfoById= null;
		if(!TextUtils.isEmpty(jsonStr)){
			UserDetailsBean bean  =new Gson().fromJson(jsonStr, UserDetailsBean.class);
			// A missing bean or "d" object leaves userVo null, so null is returned.
			UserDetailsBean.DBean.UserVoBean userVo = (bean != null && bean.getD() != null) ? bean.getD().getUserVo() : null;
			if(bean!=null&&userVo!=null){
				// The name prefers the "d" object's name and uses userVo's nickname only when that
				// name is null or empty. For example, name "" with nickName "A" gives "A". The
				// result is then passed to GetName.getName with the lawyer role, certificate type
				// and enterprise.
				String nickName="";
				if(TextUtils.isEmpty(bean.getD().getName())){
					nickName=userVo.getNickName();
				}else{
					nickName=bean.getD().getName();
				}
				userInfoById=new GetUserInfoByIdResponse();
				// Code 200 is set without reading the reply's "s" flag. The numeric user id
				// becomes text by concatenation with an empty string.
				userInfoById.setCode(200);
				userInfoById.setResult(new GetUserInfoByIdResponse.ResultEntity(userVo.getId()+"", GetName.getName(bean.getD().isLawyerRole(),bean.getD().getCertificateTypeId(),nickName,bean.getD().getEnterprise()), userVo.getHeadPortrait()));
			}
		}
		return userInfoById;
	}
	/**
	 * 通过id获取好友信息
	 * @param accountId
	 * @return
	 * @throws HttpException
	 */
	public GetFriendInfoByIDResponse getFriendInfoByID(String accountId) throws HttpException {
		// Builds the friend view from the shared reply: id and avatar come from userFriend, the
		// name passed to GetName.getName is the "d" object's friendName, and the remark becomes
		// displayName.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("friendId", accountId);
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_FRIEND_BY_ID, params));
		GetFriendInfoByIDResponse userInfoById= null;
		if(!TextUtils.isEmpty(jsonStr)){
			UserDetailsBean bean = new Gson().fromJson(jsonStr, UserDetailsBean.class);
			UserDetailsBean.DBean.UserFriendBean userFriend = (bean != null && bean.getD() != null) ? bean.getD().getUserFriend() : null;
			// A missing bean, "d" object or userFriend object leads to a null return.
			if(bean!=null&&userFriend!=null){
				userInfoById=new GetFriendInfoByIDResponse();
				userInfoById.setCode(200);
				GetFriendInfoByIDResponse.ResultEntity entity = new GetFriendInfoByIDResponse.ResultEntity();
				entity.setUser(new GetFriendInfoByIDResponse.ResultEntity.UserEntity(userFriend.getFriendId()+"", GetName.getName(bean.getD().isLawyerRole(),bean.getD().getCertificateTypeId(),bean.getD().getFriendName(),bean.getD().getEnterprise()), userFriend.getHeadportrait()));
				// The friend remark, not the friend's own name, is what callers receive as
				// displayName.
				entity.setdisplayName(userFriend.getRemark());
				userInfoById.setResult(entity);
			}
		}
		return userInfoById;
	}

	/**
	 * 通过电话获取用户信息(get)
	 * 
	 * @param phone
	 * @return
	 * @throws HttpException
	 */
	public GetUserInfoByPhoneResponse getUserInfoFromPhone(String phone) throws HttpException {
		// Only the token and the mobile number are sent, with no user id. The reply maps straight
		// onto GetUserInfoByPhoneResponse, and malformed JSON is logged and returned as null
		// instead of being thrown.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("mobile", phone);
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_SELETE_BY_FRIEND, params));
		if(!TextUtils.isEmpty(jsonStr)){
			try {
				return new Gson().fromJson(jsonStr,GetUserInfoByPhoneResponse.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		return null;
		
	}

	/**
	 * im获取标识 (get) userId、name、portraitUri 获取标识
	 * 
	 * @return
	 * @throws HttpException
	 */
	public GetTokenResponse getToken() throws HttpException {
		// No "k" token is sent here. The IM token is requested with the user's id as text, the
		// nickname, and a portrait URL that getMergedURL builds from BASE_DOMAIN_NAME_U and the
		// head-portrait path.
		RequestParams params=new RequestParams();
		params.put("userId", "" + LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("name", LoginManagerNew.getInstance().getUserEntity().getNickName());
		params.put("portraitUri", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U,LoginManagerNew.getInstance().getUserEntity().getHeadPortrait()));
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_GET_IMTOKEN,params));
		GetTokenResponse im_token=null;
		if(!TextUtils.isEmpty(jsonStr)){
			// The raw reply is written to the debug log before it is mapped. An empty reply
			// returns null.
			LDebug.o(this,"GetTokenResponse "+jsonStr);
			im_token=jsonToBean(jsonStr, GetTokenResponse.class);
		}
		return im_token;
		
	}

	/**
	 * 发送好友请求 (get)
	 * 
	 * @param userId
	 * @param friendId
	 * @return
	 * @throws HttpException
	 */
	public FriendInvitationResponse sendFriendInvitation(String userId, String friendId) throws HttpException {
		
		// The sender id comes from the caller, not from LoginManagerNew, while the token still
		// comes from the logged-in user.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", userId);
		params.put("friendId", friendId);
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_ADD_BY_FRIEND, params));
		FriendInvitationResponse invitationResponse=null;
		if(!TextUtils.isEmpty(jsonStr)){
			invitationResponse=jsonToBean(jsonStr, FriendInvitationResponse.class);
		}
		return invitationResponse;

	}

	/**
	 * 备注
	 * 
	 * @param friendId
	 * @param displayName
	 * @return
	 * @throws HttpException
	 */
	public SetFriendDisplayNameResponse setFriendDisplayName(String friendId, String displayName) throws HttpException {
		// The remark travels as a query parameter of a GET. An empty reply gives null; any other
		// reply is mapped by jsonToBean unchanged.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("friendId", friendId);
		params.put("remark", displayName);
		String url=URLUtils.getUrl(UrlConstant.URL_USER_FRIEND_RENAME,params);
		String jsonStr=HttpRequestUtil.syncGet(url);
		SetFriendDisplayNameResponse nameResponse=null;
		if(!TextUtils.isEmpty(jsonStr)){
			nameResponse=jsonToBean(jsonStr, SetFriendDisplayNameResponse.class);
		}
		return nameResponse;
	}

	/**
	 * 获取好友列表
	 * 
	 * @return
	 * @throws HttpException
	 */
	public UserRelationshipResponse getAllUserRelationship() throws HttpException {
		// An empty friendNickName is sent with every call, next to the token and the user id.
		RequestParams params=new RequestParams();
		params.put("friendNickName", "");
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String jsonStr = HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_GET_FRIENDLIST, params));
		// There are three outcomes. An empty body gives a freshly constructed
		// UserRelationshipResponse, a body Gson cannot parse gives null, and a parsed bean goes
		// through setUserRelationshipResponse.
		if(!TextUtils.isEmpty(jsonStr)){
			FriendListBean bean=null;
			try {
				bean= new Gson().fromJson(jsonStr,FriendListBean.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if(bean == null){
				return null;
			}else{
				return setUserRelationshipResponse(bean);
			}
		}
		return new UserRelationshipResponse();
		
	}
	
	/**
	 * Handles replies like getAllUserRelationship, with the same three outcomes, but calls
	 * URL_USER_RENCENTY_FRIEND and converts through setUserRelationRecentlyResponse.
	 */
	public UserRelationshipResponse getAllUserRecently() throws HttpException {
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String jsonStr=HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_RENCENTY_FRIEND, params));
		if(!TextUtils.isEmpty(jsonStr)){
			FriendListBean bean=null;
			try {
				bean = new Gson().fromJson(jsonStr,FriendListBean.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if(bean == null){
				return null;
			}
			return setUserRelationRecentlyResponse(bean);
		}
		return new UserRelationshipResponse();
	}
	
	/**
	 * Differs from setUserRelationshipResponse in two ways: no entry is filtered out, and each
	 * user's id and avatar come from userCentre instead of userFriend.
	 */
	private UserRelationshipResponse setUserRelationRecentlyResponse(FriendListBean bean) {
		UserRelationshipResponse res=new UserRelationshipResponse();
		List<FriendListBean.DBean> dBeans = bean.getD();
		if(bean.isS()){
			res.setCode(200);
		}else{
			res.setCode(600);
		}
		if (dBeans!=null&&dBeans.size()>0) {
			List<UserRelationshipResponse.ResultEntity> resList=new ArrayList<UserRelationshipResponse.ResultEntity>();
			for (FriendListBean.DBean dBean : dBeans) {
				// The name falls back in order: the entry's name, then userCentre's nickname, then
				// userFriend's username. Each step is taken only when the value before it is null
				// or empty.
				String nickName="";
				if(TextUtils.isEmpty(dBean.getName())){
					nickName=dBean.getUserCentre().getNickName();
				}else{
					nickName=dBean.getName();
				}
				if(TextUtils.isEmpty(nickName)){
					nickName = dBean.getUserFriend().getUsername();
				}
				UserRelationshipResponse.ResultEntity rse=new UserRelationshipResponse.ResultEntity();
				// Every entry gets status 20. The same name is used as displayName and, after
				// GetName.getName, as the user's name.
				rse.setStatus(20);
				rse.setDisplayName(nickName);
				rse.setUser(new UserRelationshipResponse.ResultEntity.UserEntity(dBean.getUserCentre().getId()+"", GetName.getName(dBean.isLawyerRole(),dBean.getCertificateTypeId(),nickName,dBean.getEnterprise()), dBean.getUserCentre().getHeadPortrait()));
				resList.add(rse);
			}
			res.setResult(resList);
		}else{
			// An absent or empty "d" list still yields an empty result list rather than null.
			res.setResult(new ArrayList<UserRelationshipResponse.ResultEntity>());
		}
		return res;
	}

	/**
	 * 创建UserRelationshipResponse
	 * 
	 * @param oBean
	 * @return
	 */
	private UserRelationshipResponse setUserRelationshipResponse(FriendListBean oBean) {
		// Converts the friend-list bean into a UserRelationshipResponse, one entry per friend.
		// Entries whose userCentre id is "10001" are skipped.
		UserRelationshipResponse res = new UserRelationshipResponse();
		List<FriendListBean.DBean> dBeans = oBean.getD();
		if(oBean.isS()){
			res.setCode(200);
		}else{
			res.setCode(600);
		}
		if (dBeans!=null&&dBeans.size()>0) {
			List<UserRelationshipResponse.ResultEntity> resList=new ArrayList<UserRelationshipResponse.ResultEntity>();
			// An index loop is used because entries are removed from dBeans during the pass;
			// removing inside a for-each loop would break its iteration.
			for (int i=0;i<dBeans.size();i++) {
				FriendListBean.DBean dBean = dBeans.get(i);
				// account 10001 is dropped from the friend list
				if("10001".equals(dBean.getUserCentre().getId()+"")){
					// The parsed bean's own list shrinks, so any later reader of oBean no longer
					// sees this entry.
					dBeans.remove(dBean);
					// Stepping i back makes the next pass read the element that moved into the
					// removed slot. For example, removing index 2 of 5 moves the old index 3 to 2,
					// and the loop then reads 2 again; the size check also shrinks by one.
					i=i-1;
					continue;
				}
				String nickName="";
				if(TextUtils.isEmpty(dBean.getName())){
					nickName=dBean.getUserCentre().getNickName();
				}else{
					nickName=dBean.getName();
				}
				// This is the same three-step name fallback as in the recent-contacts converter.
				if(TextUtils.isEmpty(nickName)){
					nickName = dBean.getUserFriend().getUsername();
				}
				UserRelationshipResponse.ResultEntity rse=new UserRelationshipResponse.ResultEntity();
				rse.setStatus(20);
				rse.setDisplayName(nickName);
				// Here the id and avatar are the friend's, from userFriend.getFriendId and
				// getHeadportrait, not userCentre's.
				rse.setUser(new UserRelationshipResponse.ResultEntity.UserEntity(dBean.getUserFriend().getFriendId()+"", GetName.getName(dBean.isLawyerRole(),dBean.getCertificateTypeId(),nickName,dBean.getEnterprise()), dBean.getUserFriend().getHeadportrait()));
				resList.add(rse);
			}
			res.setResult(resList);
		}else{
			res.setResult(new ArrayList<UserRelationshipResponse.ResultEntity>());
		}
		return res;
	}

	

	/**
	 * 设置群头像 (get)
	 * 
	 * @param groupId
	 * @param fileUrl
	 * @return
	 * @throws HttpException
	 */
	public SetGroupPortraitResponse setGroupPortrait(String groupId, String fileUrl) throws HttpException {
		// The file URL is sent under the parameter name "fileName", along with the group id, token
		// and user id, as a GET query.
		RequestParams params=new RequestParams();
		params.put("groupId", groupId);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("fileName", fileUrl);
		String url=URLUtils.getUrl(UrlConstant.URL_USER_UPDATE_PHOTO,params);
		String jsonStr = HttpRequestUtil.syncGet(url);
		SetGroupPortraitResponse groupPortraitResponse=null;
		if(!TextUtils.isEmpty(jsonStr)){
			groupPortraitResponse=jsonToBean(jsonStr, SetGroupPortraitResponse.class);
			// Code is set to 200 whenever any body came back, whatever its "s" flag says.
			groupPortraitResponse.setCode(200);
		}
		return groupPortraitResponse;
	}

	/**
	 * 获取群 获取所有群
	 * 
	 * @return
	 * @throws HttpException
	 */
	public GetGroupResponse getGroups() throws HttpException {
		// Parsing goes through GsonUtil and catches any Exception, not only JsonSyntaxException.
		// An empty body returns null without conversion.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String url=URLUtils.getUrl(UrlConstant.URL_USER_GET_SELECTUSERGROUP,params);
		String jsonStr=HttpRequestUtil.syncGet(url);

		if(!TextUtils.isEmpty(jsonStr)){
			SelectuserGroup bean = null;
			try {
				bean =GsonUtil.fromJson(jsonStr, SelectuserGroup.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return setGetGroupResponse(bean);
		}
		return null;
	}
	/**
	 * Each group in "d" becomes one entry whose role is 0 when the current user owns the group and
	 * 1 otherwise.
	 */
	private GetGroupResponse setGetGroupResponse(SelectuserGroup bean) {
		GetGroupResponse res=new GetGroupResponse();
		List<SelectuserGroup.DBean> dBeans = bean.getD();
		if(bean.isS()){
			res.setCode(200);
		}else{
			res.setCode(600);
		}
		if (dBeans!=null&&dBeans.size()>0) {
			List<GetGroupResponse.ResultEntity> resList=new ArrayList<GetGroupResponse.ResultEntity>();
			for (SelectuserGroup.DBean dBean : dBeans) {
				GetGroupResponse.ResultEntity rse=new GetGroupResponse.ResultEntity();
				if(dBean.isIsGroupOwner()){
					rse.setRole(0);
				}else{
					rse.setRole(1);
				}
				// The owner field holds the logged-in user's id for owned groups and the fixed
				// text "00" for the rest, so it only ever names the current user as an owner.
				GetGroupResponse.ResultEntity.GroupEntity ge=new GetGroupResponse.ResultEntity.GroupEntity(dBean.getGroupId()+"", dBean.getGroupName(), dBean.getGroupHeadPortrait(), dBean.isIsGroupOwner()?LoginManagerNew.getInstance().getUserEntity().getId()+"":"00", dBean.getMembersCount());
				rse.setGroup(ge);
				resList.add(rse);
			}
			res.setResult(resList);
		}else{
			res.setResult(new ArrayList<GetGroupResponse.ResultEntity>());
		}
		return res;
	}

	/**
	 * 获取群信息(get)
	 * 
	 * @return
	 * @throws HttpException
	 */
	public GetGroupInfoResponse getGroupInfo(String groupId) throws HttpException {
		// Calls the same endpoint as getGroupMember but keeps only the group summary. An empty
		// body returns null.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("groupId", groupId);
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String url=URLUtils.getUrl(UrlConstant.URL_USER_GET_SELECTUSERGROUPBYID, params);
		String jsonStr = HttpRequestUtil.syncGet(url);
		SelectuserGroup bean = null;
		GetGroupInfoResponse groupInfoResponse=null;
		if(!TextUtils.isEmpty(jsonStr)){
			try {
				bean =new Gson().fromJson(jsonStr, SelectuserGroup.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			groupInfoResponse=getGroupInfoResponse(bean);
		}
		return groupInfoResponse;
	}

	/**
	 * A null bean, left by a failed parse, still yields a response object, with neither code nor
	 * result set here.
	 */
	private GetGroupInfoResponse getGroupInfoResponse(SelectuserGroup bean) {
		GetGroupInfoResponse res =new GetGroupInfoResponse();
		if(bean!=null){
			if(bean.isS()){
				res.setCode(200);
			}else{
				res.setCode(600);
			}
			List<SelectuserGroup.DBean> dBeans = bean.getD();
			if(dBeans!=null&&dBeans.size()>0){
				// Only the first "d" entry is read, and any further entries are ignored. The owner
				// id follows the same "00" rule as setGetGroupResponse.
				GetGroupInfoResponse.ResultEntity entity=new GetGroupInfoResponse.ResultEntity(dBeans.get(0).getGroupId()+"", dBeans.get(0).getGroupName(), dBeans.get(0).getGroupHeadPortrait(), dBeans.get(0).getMembersCount(), dBeans.get(0).isIsGroupOwner()?LoginManagerNew.getInstance().getUserEntity().getId()+"":"00");
				res.setResult(entity);
			}else{
				// An empty or absent list gives a default ResultEntity instead of null.
				res.setResult(new GetGroupInfoResponse.ResultEntity());
			}
		}
		return res;
	}

	/**
	 * 获取群成员(get)
	 * 
	 * @return
	 * @throws HttpException
	 */
	public GetGroupMemberResponse getGroupMember(String groupId) throws HttpException {
		// Fetches the group-by-id reply and converts its member list; an empty body returns null.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("groupId", groupId);
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String url=URLUtils.getUrl(UrlConstant.URL_USER_GET_SELECTUSERGROUPBYID, params);
		String jsonStr=HttpRequestUtil.syncGet(url);
		SelectuserGroup bean = null;
		GetGroupMemberResponse res=null;
		if(!TextUtils.isEmpty(jsonStr)){
			try {
				bean =new Gson().fromJson(jsonStr, SelectuserGroup.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			res=getGroupMemberResponse(bean);
		}
		return res;
	}

	/**
	 * 解析获取群成员的response
	 * 
	 * @param bean
	 * @return
	 */
	private GetGroupMemberResponse getGroupMemberResponse(SelectuserGroup bean) {
		GetGroupMemberResponse res = new GetGroupMemberResponse();
		if (bean != null) {
			if (bean.isS()) {
				res.setCode(200);
			} else {
				res.setCode(600);
			}
			List<SelectuserGroup.DBean> dBeans = bean.getD();
			if (dBeans != null && dBeans.size() > 0) {
				List<GetGroupMemberResponse.ResultEntity> resultEntities = new ArrayList<GetGroupMemberResponse.ResultEntity>();
				// Only the first group's members are used, even when "d" holds more than one
				// group.
				List<SelectuserGroup.DBean.MembersBean> members = dBeans.get(0).getMembers();
				for (SelectuserGroup.DBean.MembersBean membersBean : members) {
					GetGroupMemberResponse.ResultEntity rse = new GetGroupMemberResponse.ResultEntity();
					// displayName is the member's remark from userCentre, and the role is 0 for
					// the group owner and 1 for anyone else.
					rse.setDisplayName(membersBean.getUserCentre().getRemark());
					rse.setRole(membersBean.isIsGroupOwner()?0:1);
					if(membersBean==null){
						return null;
					}
					// The user's name is built by GetName.getName from the member's lawyer role,
					// certificate type, userCentre nickname and enterprise.
					rse.setUser(new GetGroupMemberResponse.ResultEntity.UserEntity(membersBean.getUserCentre().getId()+"", GetName.getName(membersBean.isLawyerRole(),membersBean.getCertificateTypeId(),membersBean.getUserCentre().getNickName(),membersBean.getEnterprise()), membersBean.getUserCentre().getHeadPortrait()));
					resultEntities.add(rse);
				}
				res.setResult(resultEntities);
			} else {
				res.setResult(new ArrayList<GetGroupMemberResponse.ResultEntity>());
			}
		}
		return res;
	}

	/**
	 * 添加群成员 (post)
	 * 
	 * @param groupId
	 * @param ids
	 * @return
	 * @throws HttpException
	 */
	public AddGroupMemberResponse addGroupMember(String groupId, String ids) throws HttpException {
		// Two payloads go out: the ids, group id, token and user id as URL query parameters, and a
		// JSON body holding only what AddGroupMemberRequest is built from, the group id.
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("ids", ids);
		params.put("groupId", groupId);
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		String url=URLUtils.getUrl(UrlConstant.URL_USER_ADDUSER, params);
		String jsonStr = JsonMananger.beanToJson(new AddGroupMemberRequest(groupId));
		StringEntity entity = null;
		try {
			// Java always supports UTF-8, so this catch is not reached in practice and entity is
			// set before the POST.
			entity = new StringEntity(jsonStr, ENCODING);
			entity.setContentType(CONTENT_TYPE);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		AddGroupMemberResponse addRespones = null;
		// The variable that held the request body is reused for the reply text.
		jsonStr = syncHttpClient.post(mContext, url, entity, CONTENT_TYPE);
		if (!TextUtils.isEmpty(jsonStr)) {
			addRespones = jsonToBean(jsonStr, AddGroupMemberResponse.class);
			// The code follows the server's success flag; a body that cannot be mapped yields null.
			if (addRespones != null) {
				addRespones.setCode(statusCode(jsonStr));
			}
		}
		return addRespones;
	}

	/**
	 * 删除群成员 (post)
	 * 
	 * @param groupId
	 * @param ids
	 * @return
	 * @throws HttpException
	 */
	public DeleteGroupMemberResponse deleGroupMember(String groupId, String ids) throws HttpException {
		// Member ids go in "userIds" here, whereas addGroupMember sends them as "ids".
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("userIds", ids);
		params.put("groupId", groupId);
		String url=URLUtils.getUrl(UrlConstant.URL_USER_DELMEMBERS, params);
		String jsonstr = JsonMananger.beanToJson(new DeleteGroupMemberRequest(groupId));
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonstr, ENCODING);
			entity.setContentType(CONTENT_TYPE);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		DeleteGroupMemberResponse deleteRespones = null;
		jsonstr = syncHttpClient.post(mContext, url, entity, CONTENT_TYPE);
		if (!TextUtils.isEmpty(jsonstr)) {
			deleteRespones = jsonToBean(jsonstr, DeleteGroupMemberResponse.class);
			// As in addGroupMember, the code follows the server's success flag.
			deleteRespones.setCode(statusCode(jsonstr));
		}
		return deleteRespones;
	}

	/**
	 * 设置群名记录
	 * 
	 * @param groupId
	 * @param name
	 * @return
	 * @throws HttpException
	 */
	public SetGroupNameResponse setGroupName(String groupId, String name) throws HttpException {
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// groupId must be numeric: Long.parseLong throws NumberFormatException before any request
		// is made.
		params.put("groupId", Long.parseLong(groupId));
		params.put("groupName", name);
		String url=URLUtils.getUrl(UrlConstant.URL_USER_RENAME_GROUP, params);
		// This POST is given only the URL, so the name, ids and token all travel in its query
		// string.
		String jsonStr=syncHttpClient.post(url);
		SetGroupNameResponse groupNameResponse=null;
		if(!TextUtils.isEmpty(jsonStr)){
			groupNameResponse=jsonToBean(jsonStr, SetGroupNameResponse.class);
		}
		// The code is left as jsonToBean mapped it; statusCode is not applied here.
		return groupNameResponse;

	}

	/**
	 * 退出退群 (post)
	 * 
	 * @param groupId
	 * @return
	 * @throws HttpException
	 */
	public QuitGroupResponse quitGroup(String groupId) throws HttpException {
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// As in setGroupName, a non-numeric group id throws NumberFormatException before the
		// request.
		params.put("groupId", Long.parseLong(groupId));
		String url =URLUtils.getUrl(UrlConstant.URL_USER_GET_QUITUSERGROUP,params);
		// The JSON body carries only the group id, which the URL query also carries.
		String jsonstr = JsonMananger.beanToJson(new QuitGroupRequest(groupId));
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonstr, ENCODING);
			entity.setContentType(CONTENT_TYPE);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		QuitGroupResponse quitRespones = null;
		jsonstr = syncHttpClient.post(mContext,url, entity, CONTENT_TYPE);
		if (!TextUtils.isEmpty(jsonstr)) {
			quitRespones = jsonToBean(jsonstr, QuitGroupResponse.class);
			// The code follows the server's success flag.
			quitRespones.setCode(statusCode(jsonstr));
		}
		return quitRespones;
	}

	/**
	 * 解散群 (post)
	 * 
	 * @param groupId
	 * @return
	 * @throws HttpException
	 */
	public DismissGroupResponse dissmissGroup(String groupId) throws HttpException {
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// As in setGroupName, a non-numeric group id throws NumberFormatException before the
		// request.
		params.put("groupId", Long.parseLong(groupId));
		String url=URLUtils.getUrl(UrlConstant.URL_USER_GET_DISSMISSUSERGROUP, params);
		String jsonStr = JsonMananger.beanToJson(new DismissGroupRequest(groupId));
		StringEntity entity=null;
		try {
			entity = new StringEntity(jsonStr, ENCODING);
			entity.setContentType(CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DismissGroupResponse dismissRespones=null;
		jsonStr = syncHttpClient.post(mContext, url, entity, CONTENT_TYPE);
		if(!TextUtils.isEmpty(jsonStr)){
			dismissRespones = jsonToBean(jsonStr, DismissGroupResponse.class);
			// The code follows the server's success flag.
			dismissRespones.setCode(statusCode(jsonStr));
		}
		return dismissRespones;
	}

	/**
	 * 群组备注 (post)
	 * 
	 * @param groupId
	 * @param displayName
	 * @return
	 * @throws HttpException
	 */
	public SetGroupDisplayNameResponse setGroupDisplayName(String groupId, String displayName)
			throws HttpException {
		// Unlike the other calls, the URL comes from the inherited getURL with a fixed path. No
		// token or user id is attached, and the group id and display name travel only in the JSON
		// body.
		String mUrl = getURL("group/set_display_name");
		String jsonstr = JsonMananger.beanToJson(new SetGroupDisplayNameRequest(groupId, displayName));

		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonstr, ENCODING);
			entity.setContentType(CONTENT_TYPE);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		SetGroupDisplayNameResponse setRespones = null;
		jsonstr = syncHttpClient.post(mContext, mUrl, entity, CONTENT_TYPE);
		if (!TextUtils.isEmpty(jsonstr)) {
			// The code is left as parsed, with no statusCode step.
			setRespones = jsonToBean(jsonstr, SetGroupDisplayNameResponse.class);
		}
		return setRespones;
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @return
	 * @throws HttpException
	 */
	public GetBlackListResponse getBlackListFromNet() throws HttpException {
		RequestParams params=new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// Sends the token and user id and converts the reply through getBlackListResponse; an
		// empty body returns null.
		String jsonStr=HttpRequestUtil.syncGet(URLUtils.getUrl(UrlConstant.URL_USER_BLACK_FRIEND, params));
		GetBlackListResponse getRespones=null;
		if(!TextUtils.isEmpty(jsonStr)){
			BlackBean bean=null;
			try {
				bean = new Gson().fromJson(jsonStr, BlackBean.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			getRespones = getBlackListResponse(bean);
		}
		return getRespones;

	}

	private GetBlackListResponse getBlackListResponse(BlackBean bean) {
		GetBlackListResponse respones = new GetBlackListResponse();
		// bean comes straight from the parse attempt and may be null after a JsonSyntaxException;
		// that case is reported as code 600.
		if(bean!=null&&bean.isS()){
			respones.setCode(200);
		}else{
			respones.setCode(600);
		}
		List<GetBlackListResponse.ResultEntity> resList=new ArrayList<GetBlackListResponse.ResultEntity>();
		List<BlackBean.DBean> dBeans = (bean != null && bean.getD() != null) ? bean.getD() : new ArrayList<BlackBean.DBean>();
		// A reply without the "d" list gives an empty list.
		for (BlackBean.DBean dBean : dBeans) {
			// Each blocked user's id, nickname and avatar are all read from userCentre.
			BlackBean.DBean.UserCentreBean userCentre = dBean.getUserCentre();
			GetBlackListResponse.ResultEntity entity=new GetBlackListResponse.ResultEntity();
			entity.setUser(new GetBlackListResponse.ResultEntity.UserEntity(userCentre.getId()+"", userCentre.getNickName(), userCentre.getHeadPortrait()));
			resList.add(entity);
		}
		respones.setResult(resList);
		return respones;
	}

	/**
	 * Reads the top-level "s" member and returns 600 only when it is the JSON boolean false. A
	 * missing "s", a non-boolean value, or a reply that is not a JSON object all give 200. For
	 * example, {"s":false} gives 600, and {"s":"false"} gives 200 because a string primitive is
	 * not a boolean.
	 */
	private int statusCode(String json) {
		try {
			JsonElement s = new JsonParser().parse(json).getAsJsonObject().get("s");
			if (s != null && s.isJsonPrimitive() && s.getAsJsonPrimitive().isBoolean() && !s.getAsBoolean()) {
				return 600;
			}
		} catch (RuntimeException e) {
			// Parse errors and non-object replies are runtime exceptions that are logged here, so
			// such replies count as success.
			e.printStackTrace();
		}
		return 200;
	}
}
