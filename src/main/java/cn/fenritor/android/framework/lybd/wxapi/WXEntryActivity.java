/*
 * A login screen that also receives WeChat SDK responses. It shows one or two login fragments in a
 * tab strip, chosen by CommonlyLogic's B2G/B2C flags. The field current tracks the visible page
 * and is shared by the top-bar back button, the hardware back key and the page-change callback;
 * together with the login status it decides whether to finish at once or to ask before going to
 * IndexActivity. A successful SendAuth response starts a chain: getAccess_token trades the code
 * for openid and access_token, then getUserMesg fetches and logs the profile, and the activity
 * finishes when the chain ends.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.LoginFragment;
import cn.fenritor.android.member.fragment.LoginFragmentB2G;
import cn.fenritor.vip.ui.kmysdp.R;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login_layout_parent)
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private BaseFragment baseFragment = null;
	@ViewInject(R.id.login_topview)
	TopView login_topview;
	@ViewInject(R.id.login_layout_account_type_layout)
	private HorizontalScrollToolButtom type_layout;
	@ViewInject(R.id.login_tel)
	private TextView login_tel;
	/**
	 * Index of the selected page, set from apptraveltype and then updated by the page-change
	 * callback; in the two-tab layout 0 is the B2C login and 1 the B2G login.
	 */
	int current = 0;
	/**
	 * Read from the launching Intent's extra of the same name; false when the extra is absent.
	 */
	public boolean iscratenewaccount;
	@Override
	public void initWidget() {
		login_topview.setTitle("用户登录");
		iscratenewaccount=getIntent().getBooleanExtra("iscratenewaccount", false);
		// Swipe-back is enabled only when the app is B2G-only.
		setSwipeBackEnable(CommonlyLogic.isJustB2G());
		ArrayList<String> icatorStr = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
			// Both fragments are built every time, but only those added to the list are shown. In
			// the two-tab case B2C sits at index 0 and B2G at index 1, which matches the page
			// numbers used by current.
			LoginFragment b2c=new LoginFragment();
			LoginFragmentB2G  b2g=new LoginFragmentB2G();
			if(CommonlyLogic.isJustB2G()){
				icatorStr.add("差旅客户");
				fragments.add(b2g);
			}else if(CommonlyLogic.isJustB2C()){
				icatorStr.add("普通会员");
				fragments.add(b2c);
			}else{
				icatorStr.add("普通会员");
				icatorStr.add("差旅客户");
				fragments.add(b2c);
				fragments.add(b2g);
			}
		//默认的切换的page即apptraveltype的默认值
		if("B2G".equals(apptraveltype)){
			current = 1;
			type_layout.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 1);
			// A logged-out user on the B2G page gets no back arrow. onChange applies the same rule
			// when the user switches pages.
			if(CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
				login_topview.setLeftImgGone();
			}
		}else if("B2C".equals(apptraveltype)){
			current = 0;
			type_layout.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0);
			login_topview.setLeftImgShow();
		}
		login_topview.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// The confirm dialog appears only for a logged-out user on page 0. Confirming
				// opens IndexActivity and finishes this screen, and cancelling only closes the
				// dialog. In every other case the screen simply finishes.
				if(CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN) && current==0){
					final CustomDialog dialog = new CustomDialog(WXEntryActivity.this);
					dialog.setTitle("提示");
					dialog.setMessage("当前会员未登录，返回将直接切换到普通会员");
					dialog.setLeftButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setRightButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startActivity(new Intent(WXEntryActivity.this,IndexActivity.class));
							finish();
							dialog.dismiss();
						}
					});
					dialog.setType(0);
					dialog.showDialog();
				}else{
					finish();
				};
			}
		});
		// Keeps current in step with the visible page. Page 0 always shows the arrow, while page 1
		// hides it only when logged out.
		type_layout.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			
			@Override
			public void onChange(int oldPos, int newPos) {
				switch (newPos) {
				case 0:
					current = 0;
					login_topview.setLeftImgShow();
					break;
				case 1:
					current = 1;
					if(CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
						login_topview.setLeftImgGone();
					}
					break;
				default:
					break;
				} 
			} 
		});
		// The tab buttons are shown only when both fragments are present.
		type_layout.setToolButtonIsShow(icatorStr.size()>1);
		initData();
		// The hotline text is filled and made tappable only when a non-blank phone is stored;
		// otherwise login_tel is left as laid out.
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
			SetViewUtils.setView(login_tel, "服务热线:"+SharedPreferencesUtils.get(PropertiesUtil.PHONE));
			login_tel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HotelLogic.callPhone(WXEntryActivity.this, SharedPreferencesUtils.get(PropertiesUtil.PHONE));
				}
			});
		}
	}
	 /**
	  * Page 1 finishes at once. Page 0 while logged out shows the same dialog as the top-bar
	  * button. Other keys get the default handling.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        switch(keyCode)  
	        {  
	            case KeyEvent.KEYCODE_BACK:
	            	if (1 == current) {
	            		finish();
	            	}else if(CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
						final CustomDialog dialog = new CustomDialog(WXEntryActivity.this);
						dialog.setTitle("提示");
						dialog.setMessage("当前会员未登录，返回将直接切换到普通会员");
						dialog.setLeftButton("取消", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setRightButton("确定", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								startActivity(new Intent(WXEntryActivity.this,IndexActivity.class));
								finish();
								dialog.dismiss();
							}
						});
						dialog.setType(0);
						dialog.showDialog();
					}else{
						finish();
					};
	                break;
	            }
	        // Returns true for the back key so the system's default back handling does not also
	        // run after the branch above; other keys go to the superclass.
	        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	    }  
	@Override
	protected void onResume() {
		super.onResume();
	};

	private void initData() {
	};
	@Override
	public void onReq(BaseReq baseReq) {
	}
	/**
	 * The activity finishes after every response, whatever errCode says. An auth code finishes it
	 * once the token and profile requests end.
	 */
	@Override
	public void onResp(BaseResp resp) {

		// This log only marks that an auth response arrived; the code itself is read in the ERR_OK
		// branch.
		if (resp instanceof SendAuth.Resp) {
			//获取微信传回的code
			LogUtils.e("newRespnewResp","   code received");
		}

		// Denied, cancelled and unknown codes only log and then fall through to the finish call
		// after the switch.
		switch (resp.errCode) {
	
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			LogUtils.e("savedInstanceState", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			LogUtils.e("savedInstanceState", "发送取消ERR_USER_CANCEL");
			break;
		case BaseResp.ErrCode.ERR_OK:
			LogUtils.e("savedInstanceState", "发送成功ERR_OKERR_OK");
	        SendAuth.Resp sendResp = resp instanceof SendAuth.Resp ? (SendAuth.Resp) resp : null;

	        // The early return skips the finish below, so the activity stays alive until the token
	        // request's callbacks finish it.
	        if (sendResp != null) {
	           getAccess_token(sendResp.code);
	           return;
	        }
			break;
		default:
			LogUtils.e("savedInstanceState", "发送返回breakbreakbreak");
			break;
		}
		finish();
	
	}
	/**
	 * Builds the token URL from the app id stored under WX_APP_ID and the code, then runs it
	 * through ProgressDialog.startNetWork. onSuccess parses the JSON and chains to getUserMesg,
	 * and an HTTP failure finishes the activity.
	 */
	private void getAccess_token(String code) {
		String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
				+ SharedPreferencesUtils.get("WX_APP_ID") + "&secret=&code=" + code
				+ "&grant_type=authorization_code";
		RequestParams params = new RequestParams(path);
		new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					// getString throws JSONException when a key is absent. The user is told
					// and the profile request is not made.
					String openid = jsonObject.getString("openid").trim();
					String access_token = jsonObject.getString("access_token").trim();
					// The activity is not finished here; getUserMesg's callbacks do that after the
					// profile request ends.
					getUserMesg(access_token, openid);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(WXEntryActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
					finish();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				finish();
			}
		});
	}
	


/**
* 获取微信的个人信息
*/
	private void getUserMesg(String access_token, String openid) {
	// Uses the token and openid returned by getAccess_token. The profile is only logged, not
	// stored or passed to other code.
	String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
	 LogUtils.e("getUserMesg：https://api.weixin.qq.com/sns/userinfo");
	 RequestParams params = new RequestParams(path);
	 new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					 try {
				           JSONObject jsonObject = new JSONObject(json);
				           String nickname = jsonObject.getString("nickname");
				           // Reading the value with get(...).toString() before parseInt accepts it
				           // whether the JSON holds a number or a numeric string; for example, 1
				           // and "1" both give 1.
				           int sex = Integer.parseInt(jsonObject.get("sex").toString());
				           String headimgurl = jsonObject.getString("headimgurl");
				           //--------获得用户的基本信息---------   
				           LogUtils.e("用户基本信息:");  
				           LogUtils.e("nickname:" + nickname);  
				           LogUtils.e("sex:" + sex);  
				           LogUtils.e("headimgurl:" + headimgurl);  
				           
				       } catch (JSONException e) {
				           e.printStackTrace();
				       }
				       // Runs whether or not parsing succeeded, so the activity always closes once
				       // the profile response arrives.
				       finish();
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					finish();
				}
			});
	} 
}
