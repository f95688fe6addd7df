/*
 * Loads a list of images from one of two hotel endpoints and shows them in an auto-playing banner.
 * The "type" intent extra picks the endpoint, and the rotation interval comes from the server's
 * response.
 */
package com.neo.mylauncher;

import android.os.Bundle;

import com.google.gson.Gson;
import com.neo.mylauncher.bean.IntroduceRes;
import com.neo.mylauncher.util.GlideImageLoader;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BannerActivity extends BaseActivity {

    private Banner banner;
    private IntroduceRes introduceRes;
    /**
     * 1, the default when the extra is absent, selects the aboutus endpoint; any other value
     * selects mlsd.
     */
    private int type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        type=getIntent().getIntExtra("type",1);
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());

        getImages();

    }

    private void getImages() {
        RequestParams params;
        if(type==1){
            params = new RequestParams(NetConstants.HOSTURL + "/api/app/hotel/aboutus");
        }else{
            params = new RequestParams(NetConstants.HOSTURL + "/api/app/hotel/mlsd");
        }
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                printLog(result);
                introduceRes = new Gson().fromJson(result, IntroduceRes.class);
                // Guards against the view reference being gone when the response arrives.
                if(banner!=null){
                    banner.setImages(getImageList(introduceRes.getRotations()));
                    // The server gives seconds, e.g. 3 becomes a 3000 ms delay.
                    banner.setDelayTime(introduceRes.getRotationinterval()*1000);
                    banner.start();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Returns null for a null or empty list; otherwise it returns each image's src in server
     * order.
     */
    private ArrayList<String> getImageList(List<IntroduceRes.IntroduceImage> introduceImages) {
        if (introduceImages == null || introduceImages.size() == 0) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < introduceImages.size(); i++) {
            arrayList.add(introduceImages.get(i).getSrc());
        }
        return arrayList;

    }
}
