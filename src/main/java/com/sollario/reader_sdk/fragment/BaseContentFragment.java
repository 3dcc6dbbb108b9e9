/*
 * Holds a content fragment's content, its id and a page type. setupArguments reads them from the
 * fragment arguments when BaseFragment.onCreate calls it. The id and page type survive recreation
 * through the saved instance state under the same keys, but the content object comes only from the
 * arguments and is never saved.
 */
package com.sollario.reader_sdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.content.IContentFragment;

public abstract class BaseContentFragment<T extends IContent> extends BaseFragment implements IContentFragment<T> {
public BaseContentFragment() {
}
protected T mContent;
protected String mContentId, mPageType;
@Override
public void onActivityCreated(Bundle savedInstanceState) {
super.onActivityCreated(savedInstanceState);
}
@Override
public void onViewStateRestored(Bundle savedInstanceState) {
super.onViewStateRestored(savedInstanceState);
// This runs after onCreate, so saved values replace those read from the arguments, and a missing
// key gives null.
if (savedInstanceState != null) {
try {
mContentId = savedInstanceState.getString("arg_contentId");
mPageType = savedInstanceState.getString("arg_page_type");
} catch (Exception ex) {
ex.printStackTrace();
}
}
}
@Override
public void setupArguments(Bundle arguments) {
if (arguments != null) {
try {
// An empty or missing value leaves the current field unchanged.
String contentId = arguments.getString("arg_contentId");
if (!TextUtils.isEmpty(contentId))
mContentId = contentId;
String pageType = arguments.getString("arg_page_type");
if (!TextUtils.isEmpty(pageType))
mPageType = pageType;
IContent content = arguments.getParcelable("arg_content");
if (content != null) {
// The cast to T is unchecked, so a parcelable of another IContent type only fails later, where it
// is used as T.
mContent = (T) content;
// An explicit id argument wins, and the content's own id is used only when none was given.
if (TextUtils.isEmpty(mContentId)) {
mContentId = mContent.getId();
}
}
} catch (Exception ex) {
ex.printStackTrace();
}
}
}
public abstract boolean decrypt();
@Override
public void onSaveInstanceState(Bundle outState) {
super.onSaveInstanceState(outState);
try {
outState.putString("arg_contentId", mContentId);
outState.putString("arg_page_type", mPageType);
} catch (Exception e) {
e.printStackTrace();
}
}
@Override
public void loadContent() {
}
@Override
public void setupComponents() {
}
@Override
public void setupViews(View root) {
}
public IContent getContent() {
return mContent;
}
public String getContentId() {
return mContentId;
}
public String getPageType() {
return mPageType;
}
}
