/*
 * Builds BookmarksViewModel from a stored application and content manager, because the view model
 * needs constructor arguments that the default provider cannot supply.
 */
package com.sollario.reader_sdk.component.object.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sollario.reader_sdk.component.content.IContentManager;

public class BookmarksViewModelFactory implements ViewModelProvider.Factory
{
    private final Application mApplication;
    private final IContentManager mContentManager;

    public BookmarksViewModelFactory(Application application, IContentManager contentManager)
    {
        mApplication = application;
        mContentManager = contentManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a BookmarksViewModel; the unchecked cast holds only
        // when that class is requested, as BookmarksViewModel.create does.
        return(T) new BookmarksViewModel(mApplication, mContentManager);
    }
}
