package com.evtezo.mynamar.data.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;

import garteto.AddressTypeListener;
import garteto.AppHelper;
import garteto.DialogRequest;

/**
 * This class is a common dialog in the project.Basic building of any dialog in
 * this project start with this dialog. Pass the resource int and content and
 * get the expected result.
 *
 * @see DialogFragment
 */
public class CommonDialogs extends DialogFragment implements View.OnClickListener {

	public CustomButton okButton, cancelButton;
	public CustomTextView dialogEditText, titleView;
	public ImageView alertIcon;

	public int dialogId;

	public AddressTypeListener listener;

	/**
	 * Time in ms of the last accepted click, measured with SystemClock.elapsedRealtime(). Zero
	 * lets the first click through.
	 */
	public long lastClickTime = 0;

	public View rootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		rootView = view;

		dialogEditText = view.findViewById(R.id.dialog_editext);

		dialogEditText.setTypeface(AppHelper.getTypeface(getActivity()), Typeface.BOLD);

		titleView = view.findViewById(R.id.tv_title);
		alertIcon = view.findViewById(R.id.alert);
		view.findViewById(R.id.view_line);

		okButton = view.findViewById(R.id.tv_ok);
		okButton.setOnClickListener(this);

		cancelButton = view.findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(this);

		// The arguments must hold a DialogRequest under "Requested". If it is missing,
		// getSerializable returns null and the field reads below throw. With no arguments at all,
		// the views keep their layout defaults.
		if (getArguments() != null) {

			if (!((DialogRequest) getArguments().getSerializable("Requested")).showCancel) {
				rootView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
			}
			if (!((DialogRequest) getArguments().getSerializable("Requested")).showOk) {
				rootView.findViewById(R.id.tv_ok).setVisibility(View.GONE);
			}
			if (!((DialogRequest) getArguments().getSerializable("Requested")).showLine) {
				rootView.findViewById(R.id.view_line).setVisibility(View.GONE);
			}

			if (!((DialogRequest) getArguments().getSerializable("Requested")).showTitle) {
				rootView.findViewById(R.id.tv_title).setVisibility(View.GONE);
			}
			if (!((DialogRequest) getArguments().getSerializable("Requested")).showMessage) {
				rootView.findViewById(R.id.dialog_editext).setVisibility(View.GONE);
			}

			if (!((DialogRequest) getArguments().getSerializable("Requested")).showAlertIcon) {
				rootView.findViewById(R.id.alert).setVisibility(View.GONE);
			}

			// Icon and texts are set even on views hidden above. Hiding only changes visibility.
			alertIcon.setImageResource(((DialogRequest) getArguments().getSerializable("Requested")).alertIconRes);
			dialogEditText.setText(((DialogRequest) getArguments().getSerializable("Requested")).message);
			titleView.setText(((DialogRequest) getArguments().getSerializable("Requested")).title);
			okButton.setText(((DialogRequest) getArguments().getSerializable("Requested")).okText);
			cancelButton.setText(((DialogRequest) getArguments().getSerializable("Requested")).cancelText);
		}
	}



    /**
	 * Constructor use to pass the dialogId. This will keep the track of click.
	 *
	 * @param dialogId
	 *            dialog id assigned for the requested dialog.
	 */
	public CommonDialogs(int dialogId) {
		this.dialogId = dialogId;
	}

	/**
	 * For the system, which rebuilds a showing dialog after a rotation; onCreate restores the
	 * dialogId that onSaveInstanceState kept.
	 */
	public CommonDialogs() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			dialogId = savedInstanceState.getInt("dialogId", dialogId);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("dialogId", dialogId);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// requestFeature must run before the dialog's content is set, which is why it is done here
		// rather than in onViewCreated.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// request a window without the title
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
		return dialog;
	}



	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		// The host activity must implement AddressTypeListener, otherwise this cast throws
		// ClassCastException on attach.
		this.listener = (AddressTypeListener) activity;
	}

	@Override
	public void onClick(View v) {

		// Ignores clicks within 1000 ms of the last accepted one. For example, taps at 5000 and
		// 5400 ms deliver only the first. elapsedRealtime is not affected by wall-clock changes.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		switch (v.getId()) {

			case R.id.tv_ok:

				if (getArguments() != null) {

					// When offline, the listener is not notified and only a message is shown, but
					// execution still falls through to dismiss() after the switch.
					if (!AppHelper.isInternetAvailable(getActivity())) {
						AppHelper.showMessage(getActivity(), getString(R.string.internet_not_available), false);
					} else {
						// The result code "0" means OK and "1" means cancel. The third argument is
						// always -1 here.
						listener.onDialogResult("0", dialogId, -1);
					}
				}
				break;

			case R.id.tv_cancel:

				if (getArguments() != null) {

					if (!AppHelper.isInternetAvailable(getActivity())) {
						AppHelper.showMessage(getActivity(), getString(R.string.internet_not_available), false);
					} else {
						listener.onDialogResult("1", dialogId, -1);
					}
				}

				break;

			default:
				// Clicks on any other view return before dismiss() is reached.
				return;
		}
		dismiss();
	}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_dailog,container,false);
    }
}
