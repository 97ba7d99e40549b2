package com.fenriDex.photoeditor;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.fenriDex.photoeditor.ads.AdsPreferences;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import placeholder.ads.Banner;
import placeholder.ads.Interstitial;

/**
 * Base of every screen. Shows the ads of the stand-in network: a banner in the layout's BannerAd
 * row, and an interstitial on every third counted navigation. The counts live in AdsPreferences.
 */
public class AdActivity extends AppCompatActivity {

    private Interstitial interstitial;

    /**
     * Readies the stand-in network for this screen.
     */
    public void initStartAppAds() {
        interstitial = new Interstitial(this);
    }

    /**
     * Shows the interstitial when the stored navigation count has come due, then starts the count
     * again and adds one to the shown-ads figure. A screen that is finishing leaves it due.
     */
    public void showAdOnCount() {
        if (AdsPreferences.getAdsNav(this) >= 3) {
            // Shown on the next turn of the main loop: screens often call finish() just before or
            // after this, and on a finishing screen the ad stays due for the next screen. The count
            // is read again then, as an earlier call may have shown the ad meanwhile.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || AdsPreferences.getAdsNav(AdActivity.this) < 3) return;
                    AdsPreferences.setAdsNav(AdActivity.this, 0);
                    AdsPreferences.setAdsStartapp(AdActivity.this, AdsPreferences.getAdsStartapp(AdActivity.this) + 1);
                    interstitial.show();
                }
            });
        }
    }

    /**
     * Puts a banner into the layout's BannerAd row, when the layout has one.
     */
    public void loadBannerAd() {
        LinearLayout bannerRow = (LinearLayout) findViewById(R.id.BannerAd);
        if (bannerRow != null) bannerRow.addView(new Banner(this));
    }

    /**
     * Counts one navigation, then shows the interstitial if it has come due.
     */
    public void countSaveAndShowAd() {
        AdsPreferences.setAdsNav(this, AdsPreferences.getAdsNav(this) + 1);
        showAdOnCount();
    }
}
