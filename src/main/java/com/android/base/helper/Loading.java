/*
 * Manages a loading indicator and a reload prompt inside a host, in three variants built by the
 * static factories. A subclass constructor fills vRoot, vLoading and vReload through init. Callers
 * then run the cycle begin, then end or renderReload, and finally destroy. renderReload installs a
 * click listener that restarts the cycle with begin and runs the supplied Call once. The popup
 * variant keeps its views inside a Dialog and overrides each step to work through that dialog.
 */
package com.android.base.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.base.R;
import com.android.base.utils.Call;
import com.android.base.view.Dialog;

public abstract class Loading {
	public static AndroidLoading android(View view) {
		return new AndroidLoading(view);
	}

	public static AndroidPopupLoading androidPopup(
			FragmentManager fragmentManager) {
		return new AndroidPopupLoading(fragmentManager);
	}

	public static WebLoading web(View view) {
		return new WebLoading(view);
	}

	protected View vRoot, vLoading, vReload;

	public View view() {
		return vRoot;
	}

	public Loading begin() {
		// Skipped while Ui.visible(vLoading) is true, so repeated begin() calls during one load do
		// nothing.
		if (!Ui.visible(vLoading)) {
			Ui.hide(vReload);
			Ui.show(vLoading, vRoot);
		}

		return this;
	}

	public Loading end() {
		Ui.hide(vReload, vLoading, vRoot);
		return this;
	}

	public Loading renderReload(Call reloadCall) {
		// Runs end() first, then switches to the reload view and wires the callback.
		end();
		Ui.show(vReload, vRoot);
		return onReload(reloadCall);
	}

	public Loading destroy() {
		// After this call every view field is null, and the instance is left without views.
		end();
		Ui.remove(vRoot);
		vLoading = null;
		vReload = null;
		vRoot = null;
		return this;
	}

	protected Loading init(View view, int layoutResId) {
		Loading loading = null;
		// A ScrollView host is skipped: init is not called, the view fields stay null and null is
		// returned.
		if (!(view instanceof ScrollView)) {
			loading = init(Ui.inflate(layoutResId, (ViewGroup) view));
		}
		return loading;
	}

	protected Loading init(View view) {
		vRoot = view;
		// Both views are looked up by id under the given root, so a layout without R.id.loading or
		// R.id.reload leaves that field null.
		vLoading = Ui.find(view, R.id.loading);
		vReload = Ui.find(view, R.id.reload);
		return this;
	}

	protected Loading onReload(final Call reloadCall) {
		if (null != vReload) {
			// A null Call clears any listener, so tapping reload then does nothing.
			vReload.setOnClickListener(null == reloadCall ? null
					: new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// begin() runs before the callback so the loading state is in place
							// first. The listener then removes itself, so a second tap cannot run
							// reloadCall again until renderReload installs a new listener.
							begin();

							vReload.setOnClickListener(null);
							reloadCall.back();
						}
					});
		}

		return this;
	}

	public static class WebLoading extends Loading {
		private TextView vTip;

		public WebLoading(View view) {
			init(view, R.layout.base__loading_web);
			// The tip is looked up inside the loading view, not the root.
			vTip = (TextView) Ui.find(vLoading, R.id.loading_web_tip);
		}

		public WebLoading tip(String tip) {
			if (null != vTip) {
				vTip.setText(tip);
			}
			return this;
		}

		public WebLoading tip(int tipResId) {
			if (null != vTip) {
				vTip.setText(tipResId);
			}
			return this;
		}

		@Override
		public Loading begin() {
			super.begin();
			if (null != vTip) {
				// Ui.toggle is passed whether the tip has text, so an empty tip is toggled off on
				// every begin().
				Ui.toggle(vTip, vTip.getText().toString().length() > 0);
			}
			return this;
		}
	}

	public static class AndroidLoading extends Loading {
		public AndroidLoading(View view) {
			init(view, R.layout.base__loading_android);
		}
	}

	public static class AndroidPopupLoading extends Loading {
		private Dialog dialog;

		public AndroidPopupLoading(FragmentManager fragmentManager) {
			// With a null FragmentManager no dialog is built, and the overrides below skip their
			// dialog and view steps.
			if (null != fragmentManager) {
				dialog = Dialog.with(fragmentManager)
						.buildCustom(R.layout.base__loading_android)
						.onCreate(new Dialog.OnCreateCall() {
							@Override
							public void back(Dialog dialog) {
								// The views are bound only when the dialog's onCreate callback
								// runs, so vLoading and vReload stay null until then.
								AndroidPopupLoading.this.init(dialog
										.customView());
							}
						}).setTheme(R.style.base_app_holo_light_dialog_wrap);

				dialog.setCancelable(false);
			}
		}

		@Override
		public Loading begin() {
			if (null != dialog) {
				// show() is skipped while the dialog is already added, so repeated begin() calls
				// keep a single dialog.
				if (!dialog.isAdded()) {
					dialog.show();
				}

				Ui.hide(vReload);
				Ui.show(vLoading);
			}
			return this;
		}

		@Override
		public Loading end() {
			if (null != dialog) {
				dialog.dismiss();
			}
			return this;
		}

		@Override
		public Loading renderReload(Call reloadCall) {
			// Unlike the base version, this does not call end(), so the dialog stays open and
			// switches to the reload view.
			if (null != dialog) {
				Ui.hide(vLoading);
				Ui.show(vReload);
			}

			return onReload(reloadCall);
		}

		@Override
		public Loading destroy() {
			// Nothing is removed here; dismissing the dialog is the whole teardown.
			return end();
		}
	}
}
