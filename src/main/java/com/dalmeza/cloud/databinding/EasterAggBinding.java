/*
 * Holds typed references to the views of the easter_agg layout so callers can read its switches,
 * buttons, text fields and BusAdView as fields instead of looking each one up. An instance comes
 * from inflate, which builds the layout and hands its root to bind, or from calling bind directly
 * on a root that is already inflated. bind looks up seventeen child views by ID in a fixed order
 * and stops at the first one it cannot find, then puts that ID's resource name in the exception.
 * The root must be a ConstraintLayout, and it is stored twice: as the private root returned by
 * getRoot and as the public easterAgg field.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.ads.BusAdView;

public final class EasterAggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch appLogSwitch;

  @NonNull
  public final Button btPopBannner;

  @NonNull
  public final Button btPopImg;

  @NonNull
  public final Button btPopTest;

  @NonNull
  public final BusAdView busAdView;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout easterAgg;

  @NonNull
  public final TextView easterAggAccessKey;

  @NonNull
  public final TextView easterAggDev;

  @NonNull
  public final TextView easterAggLbs;

  @NonNull
  public final TextView easterAggMarket;

  @NonNull
  public final TextView easterAggPhone;

  @NonNull
  public final TextView easterAggProduction;

  @NonNull
  public final TextView easterAggStaging;

  @NonNull
  public final TextView easterAggTest;

  @NonNull
  public final TextView easterAggWechatId;

  @NonNull
  public final Switch logSwitch;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvSysInfo;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null; the constructor only stores the references.
   */
  private EasterAggBinding(@NonNull ConstraintLayout rootView, @NonNull Switch appLogSwitch,
      @NonNull Button btPopBannner, @NonNull Button btPopImg, @NonNull Button btPopTest,
      @NonNull BusAdView busAdView, @NonNull ConstraintLayout easterAgg,
      @NonNull TextView easterAggAccessKey, @NonNull TextView easterAggDev,
      @NonNull TextView easterAggLbs, @NonNull TextView easterAggMarket,
      @NonNull TextView easterAggPhone, @NonNull TextView easterAggProduction,
      @NonNull TextView easterAggStaging, @NonNull TextView easterAggTest,
      @NonNull TextView easterAggWechatId, @NonNull Switch logSwitch, @NonNull TextView tvConfig,
      @NonNull TextView tvSysInfo) {
    this.rootView = rootView;
    this.appLogSwitch = appLogSwitch;
    this.btPopBannner = btPopBannner;
    this.btPopImg = btPopImg;
    this.btPopTest = btPopTest;
    this.busAdView = busAdView;
    this.easterAgg = easterAgg;
    this.easterAggAccessKey = easterAggAccessKey;
    this.easterAggDev = easterAggDev;
    this.easterAggLbs = easterAggLbs;
    this.easterAggMarket = easterAggMarket;
    this.easterAggPhone = easterAggPhone;
    this.easterAggProduction = easterAggProduction;
    this.easterAggStaging = easterAggStaging;
    this.easterAggTest = easterAggTest;
    this.easterAggWechatId = easterAggWechatId;
    this.logSwitch = logSwitch;
    this.tvConfig = tvConfig;
    this.tvSysInfo = tvSysInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasterAggBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no parent layout params are generated and the
    // returned root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasterAggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root rather than the parent;
    // a non-null parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.easter_agg, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasterAggBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the ID that failed; reaching the return inside means every lookup succeeded.
    missingId: {
      // Each step sets id before the lookup so the error names this view. findViewById searches
      // rootView and its descendants; a view of another class with this ID makes the cast throw
      // ClassCastException instead of breaking out.
      id = R.id.app_log_switch;
      Switch appLogSwitch = (Switch) rootView.findViewById(id);
      if (appLogSwitch == null) {
        break missingId;
      }

      id = R.id.bt_pop_bannner;
      Button btPopBannner = (Button) rootView.findViewById(id);
      if (btPopBannner == null) {
        break missingId;
      }

      id = R.id.bt_pop_img;
      Button btPopImg = (Button) rootView.findViewById(id);
      if (btPopImg == null) {
        break missingId;
      }

      id = R.id.bt_pop_test;
      Button btPopTest = (Button) rootView.findViewById(id);
      if (btPopTest == null) {
        break missingId;
      }

      id = R.id.bus_ad_view;
      BusAdView busAdView = (BusAdView) rootView.findViewById(id);
      if (busAdView == null) {
        break missingId;
      }

      // No lookup and no change to id here; the root itself is reused, and a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout easterAgg = (ConstraintLayout) rootView;

      id = R.id.easter_agg_access_key;
      TextView easterAggAccessKey = (TextView) rootView.findViewById(id);
      if (easterAggAccessKey == null) {
        break missingId;
      }

      id = R.id.easter_agg_dev;
      TextView easterAggDev = (TextView) rootView.findViewById(id);
      if (easterAggDev == null) {
        break missingId;
      }

      id = R.id.easter_agg_lbs;
      TextView easterAggLbs = (TextView) rootView.findViewById(id);
      if (easterAggLbs == null) {
        break missingId;
      }

      id = R.id.easter_agg_market;
      TextView easterAggMarket = (TextView) rootView.findViewById(id);
      if (easterAggMarket == null) {
        break missingId;
      }

      id = R.id.easter_agg_phone;
      TextView easterAggPhone = (TextView) rootView.findViewById(id);
      if (easterAggPhone == null) {
        break missingId;
      }

      id = R.id.easter_agg_production;
      TextView easterAggProduction = (TextView) rootView.findViewById(id);
      if (easterAggProduction == null) {
        break missingId;
      }

      id = R.id.easter_agg_staging;
      TextView easterAggStaging = (TextView) rootView.findViewById(id);
      if (easterAggStaging == null) {
        break missingId;
      }

      id = R.id.easter_agg_test;
      TextView easterAggTest = (TextView) rootView.findViewById(id);
      if (easterAggTest == null) {
        break missingId;
      }

      id = R.id.easter_agg_wechatId;
      TextView easterAggWechatId = (TextView) rootView.findViewById(id);
      if (easterAggWechatId == null) {
        break missingId;
      }

      id = R.id.log_switch;
      Switch logSwitch = (Switch) rootView.findViewById(id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = (TextView) rootView.findViewById(id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_sys_info;
      TextView tvSysInfo = (TextView) rootView.findViewById(id);
      if (tvSysInfo == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null, so every constructor argument
      // satisfies its @NonNull contract.
      return new EasterAggBinding((ConstraintLayout) rootView, appLogSwitch, btPopBannner, btPopImg,
          btPopTest, busAdView, easterAgg, easterAggAccessKey, easterAggDev, easterAggLbs,
          easterAggMarket, easterAggPhone, easterAggProduction, easterAggStaging, easterAggTest,
          easterAggWechatId, logSwitch, tvConfig, tvSysInfo);
    }
    // Runs only after a break. For example, if app_log_switch is found but bt_pop_bannner is
    // missing, id still holds R.id.bt_pop_bannner, the later lookups never run, and
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
