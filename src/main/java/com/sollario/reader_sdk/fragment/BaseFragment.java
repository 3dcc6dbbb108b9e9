/*
 * Base for the SDK's fragments that runs setup in lifecycle order. onCreate makes a Handler and
 * passes the arguments to setupArguments, onCreateView inflates getLayout() and hands the root to
 * setupViews, and onViewCreated then calls setupComponents. It also carries a first-load flag
 * across saved state, guards toasts with usable(), and turns content errors into debug logs and
 * toasts.
 */
package com.sollario.reader_sdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

public abstract class BaseFragment extends Fragment {
private static final String TAG = "PS_" + BaseFragment.class.getSimpleName();
public abstract int getLayout();
/**
 * Starts true, is reset to true in every onStop, and is saved and restored under the key
 * "firstload".
 */
protected boolean mIsFirstLoad = true;
public abstract void setupArguments(Bundle arguments);
public abstract void setupComponents();
public abstract void setupViews(View root);
protected ViewGroup mParentContainer;
protected ViewGroup mRootView;
protected boolean mOnCreateViewCalled;
protected Handler mHandler;
public ReaderManager mReaderManager = ReaderManager.getInstance();
public BaseFragment() {
mOnCreateViewCalled = false;
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Created in onCreate on the main thread, so it posts to the main looper; it is null after
// onDestroy.
mHandler = new Handler();
Bundle args = getArguments();
setupArguments(args);
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
mParentContainer = container;
LayoutInflater inf = inflater;
// The container supplies layout parameters, but the view is not attached here, since the fragment
// manager adds the returned view itself.
mRootView = (ViewGroup) inf.inflate(getLayout(), container, false);
setupViews(mRootView);
// Cleared again in onDestroyView, so the flag tells whether a view currently exists.
mOnCreateViewCalled = true;
return mRootView;
}
@Override
public void onDestroy() {
mHandler = null;
mRootView = null;
super.onDestroy();
}
@Override
public void onDestroyView() {
super.onDestroyView();
mOnCreateViewCalled = false;
}
public void displayToast(final String message, final int duration) {
if (usable() && !TextUtils.isEmpty(message)) {
PSUtils.displayToast(getActivity(), message, duration);
}
}
public void displayToast(String message) {
displayToast(message, Toast.LENGTH_SHORT);
}
public void displayUnknownErrorToast() {
displayToast(getString(R.string.error_unknown));
}
public Handler getHandler() {
return mHandler;
}
@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
super.onViewCreated(view, savedInstanceState);
setupComponents();
}
@Override
public void onViewStateRestored(Bundle savedInstanceState) {
super.onViewStateRestored(savedInstanceState);
if (savedInstanceState != null)
mIsFirstLoad = savedInstanceState.getBoolean("firstload");
}
@Override
public void onStop() {
mIsFirstLoad = true;
super.onStop();
}
@Override
public void onSaveInstanceState(Bundle outState) {
super.onSaveInstanceState(outState);
outState.putBoolean("firstload", mIsFirstLoad);
}
public boolean usable() {
// True only while the fragment is attached to an activity, is not being removed and has not saved
// its state; toasts are shown only then.
return isAdded() && getActivity() != null && !isRemoving() && !isStateSaved();
}
public boolean usableAndResumed() {
return usable() && isResumed();
}
public void onContentException(ContentException ex) {
Exception internalException = ex.getInternalException();
if (internalException != null)
internalException.printStackTrace();
try {
//Report an error in debug.
if(PSUtils.isDebug()) {
//If this is an exception, inner exception may exist.
String message = null;
// In debug builds only: for reason EXCEPTION with inner message "timeout", the logged and shown
// text is "Source: " plus the source, a line break and "timeout". Any other reason, or a null
// inner message, falls back to the reason's name.
ContentException.Reason reason = ex.getReason();
//Get inner message.
if (reason == ContentException.Reason.EXCEPTION && internalException != null) {
message = internalException.getMessage();
}
//Reason.
if (message == null)
message = reason.name();
message = "Source: " + ex.getSource() + System.lineSeparator() + message;
Log.w(TAG, message);
//Stack.
if (internalException != null)
internalException.printStackTrace();
//Show Message.
if (usable()) {
PSUtils.displayToast(getActivity(), message);
}
}
}catch(Exception e) {
e.printStackTrace();
}
}
}
