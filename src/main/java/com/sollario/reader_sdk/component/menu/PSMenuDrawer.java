/*
 * Hosts a configurable navigation menu inside a DrawerLayout and places one PSMenuView on the side
 * named by the menu config's "originates" setting, using END unless that setting says left. setup
 * must run before the drawer does anything useful: it stores the helper and config, can wire an
 * ActionBarDrawerToggle, registers a close listener, builds the menu view and then calls
 * setupListViews to attach it and bind its adapter. A tapped item does not act at once: its Action
 * is stored as a tag on this layout, the drawer closes, and the close callback takes the tag and
 * passes the action to the reader's action manager. Later config changes arrive through
 * updateMenuContent and refreshMenu.
 */
package com.sollario.reader_sdk.component.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.util.PSUtils;

public class PSMenuDrawer extends DrawerLayout implements IMenuView {
	private static final String TAG = "PS_" + PSMenuDrawer.class.getSimpleName();
	private PSMenuHelper mMenuHelper;
	private PSConfigMenu mConfig;
	private ActionBarDrawerToggle mDrawerToggle;
	private PSMenuView mMenuView;
	private LoadingCallback mLoadingCallback;
	private EditionState mEditionState;
	private DrawerListener mMenuDrawerListener;

	public PSMenuDrawer(Context context) {
		super(context);
		init(context);
	}

	public PSMenuDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PSMenuDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Closes whichever side drawers the helper holds; with no helper, or neither drawer, nothing
	 * happens.
	 */
	public void closeDrawer() {
		try {
			if (mMenuHelper != null) {
				if ((mMenuHelper.leftDrawer != null) && (mMenuHelper.rightDrawer != null)) {
					super.closeDrawer(mMenuHelper.leftDrawer);
					super.closeDrawer(mMenuHelper.rightDrawer);
				} else if (mMenuHelper.leftDrawer != null) {
					super.closeDrawer(mMenuHelper.leftDrawer);
				} else if (mMenuHelper.rightDrawer != null) {
					super.closeDrawer(mMenuHelper.rightDrawer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public PSMenuHelper getMenuHelper() {
		return mMenuHelper;
	}
	
	/**
	 * Compares settings.originates without regard to case: "left" gives START and "right" gives
	 * END. Any other value, missing config or settings, or a caught exception falls through to
	 * END.
	 */
	public int getOpensFrom() {
		try {
			if ((mConfig != null) && (mConfig.settings != null)) {
				String originates = mConfig.settings.originates;
				if (originates.equalsIgnoreCase("right")) {
					return Gravity.END;
				} else if (originates.equalsIgnoreCase("left")) {
					return Gravity.START;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Gravity.END;
	}
	
	/**
	 * Reports on the left drawer when it exists, otherwise the right one; without a helper or
	 * either drawer it asks DrawerLayout about the END-gravity drawer.
	 */
	public boolean isDrawerOpen() {
		if (mMenuHelper != null) {
			if (mMenuHelper.leftDrawer != null) {
				return super.isDrawerOpen(mMenuHelper.leftDrawer);
			} else if (mMenuHelper.rightDrawer != null) {
				return super.isDrawerOpen(mMenuHelper.rightDrawer);
			}
		}
		return super.isDrawerOpen(Gravity.END);
	}

	@Override
	public boolean isLoaded() {
		// Counts as loaded while no menu view has been built yet, that is, before setup has run.
		return ((mMenuView == null) || (mMenuView.isLoaded()));
	}

	@Override
	public void setLoaded(boolean isLoaded) {
		if (mMenuView != null) {
			mMenuView.setLoaded(isLoaded);
		}
	}

	/**
	 * Releases each existing recycler through the helper and removes the close listener, so no
	 * stored action is dispatched after this; the drawer toggle, if any, stays registered.
	 */
	@Override
	public void onDestroy() {
		try {
			if (mMenuHelper != null) {
				if (mMenuHelper.leftRecycler != null) {
					mMenuHelper.onDestroy(mMenuHelper.leftRecycler);
				}
				if (mMenuHelper.rightRecycler != null) {
					mMenuHelper.onDestroy(mMenuHelper.rightRecycler);
				}
			}
			
			removeDrawerListener(mMenuDrawerListener);
			mMenuDrawerListener = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void openDrawer() {
		try {
			if (mMenuHelper != null) {
				if ((mMenuHelper.leftDrawer != null) && (mMenuHelper.rightDrawer != null)) {
					super.openDrawer(mMenuHelper.leftDrawer);
					super.openDrawer(mMenuHelper.rightDrawer);
				} else if (mMenuHelper.leftDrawer != null) {
					super.openDrawer(mMenuHelper.leftDrawer);
				} else if (mMenuHelper.rightDrawer != null) {
					super.openDrawer(mMenuHelper.rightDrawer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The animate flag is not used. START falls back to the right drawer when there is no left
	 * one. END opens only the right drawer, and any other gravity does nothing.
	 */
	@Override
	public void openDrawer(int gravity, boolean animate) {
		try {
			if (mMenuHelper != null) {
				if (gravity == Gravity.START) {
					if (mMenuHelper.leftDrawer != null) {
						super.openDrawer(mMenuHelper.leftDrawer);
					} else if (mMenuHelper.rightDrawer != null) {
						super.openDrawer(mMenuHelper.rightDrawer);
					}
				} else if (gravity == Gravity.END) {
					if (mMenuHelper.rightDrawer != null) {
						super.openDrawer(mMenuHelper.rightDrawer);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void refreshMenu() {
		/*
		 * Update the menu views and adapter on the UI thread
		 */
		post(() -> {
           try {
               if (mMenuHelper != null) {
                   // Only the side that the current config opens from is refreshed, so after
                   // "originates" changes the other side's views are left as they were.
                   int opensFrom = getOpensFrom();
                   switch (opensFrom) {
                       case Gravity.START:
                           mMenuHelper.updateMenuViews(mMenuHelper.leftDrawer);
                           mMenuHelper.updateAdapter(mMenuHelper.leftRecycler, 0, PSMenuHelper.TargetViewDirection.All);
                           break;
                       case Gravity.END:
                           mMenuHelper.updateMenuViews(mMenuHelper.rightDrawer);
                           mMenuHelper.updateAdapter(mMenuHelper.rightRecycler, 0, PSMenuHelper.TargetViewDirection.All);
                           break;
                   }
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
		});
	}
	
	/**
	 * Shorthand for the full setup with the drawer toggle enabled.
	 */
	public void setup(@Nullable Context context, @Nullable Toolbar toolbar, @Nullable PSMenuHelper menuHelper, @Nullable LoadingCallback loadingCallback) {
		setup(context, toolbar, menuHelper, true, loadingCallback);
	}
	
	public void setup(@Nullable Context context, @Nullable Toolbar toolbar, @Nullable PSMenuHelper menuHelper, boolean useToggle, @Nullable LoadingCallback loadingCallback) {
		// A null context leaves the drawer unconfigured and every field unset.
		if (context != null) {
			try {
				mMenuHelper = menuHelper;
				// A null helper throws here; the catch below then skips the rest of setup, and
				// mMenuHelper stays null, so the drawer methods do nothing.
				mConfig = menuHelper.getConfig();
				mLoadingCallback = loadingCallback;
				
				if (useToggle && (toolbar != null)) {
					setupDrawerToggle(toolbar);
				}
				
				// Only onDrawerClosed does work: it dispatches the action that onMenuItemClicked
				// stored just before closing.
				mMenuDrawerListener = new DrawerListener() {
					@Override
					public void onDrawerOpened(@NonNull View drawerView) {
						
					}
					
					@Override
					public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

					}
					
					@Override
					public void onDrawerClosed(@NonNull View drawerView) {
						checkAwaitingActions(drawerView);
					}

					@Override
					public void onDrawerStateChanged(int newState) {

					}
				};
				addDrawerListener(mMenuDrawerListener);
				
				mMenuView = new PSMenuView(context);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mMenuView.setLayoutParams(layoutParams);
				mMenuView.setup(menuHelper, loadingCallback);
				// Starts unloaded, so isLoaded returns false until something calls
				// setLoaded(true).
				mMenuView.setLoaded(false);
				
				// Must come after mMenuView is built, because it adds that view to this layout.
				setupListViews();
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}
	
	/**
	 * Adds the menu view at the configured gravity and binds that side's recycler, with clicks
	 * routed to onMenuItemClicked. Nothing happens when the config or its settings are missing.
	 */
	public void setupListViews() {
		try {
			if ((mConfig != null) && (mConfig.settings != null)) {
				View.OnClickListener onClickListener = this::onMenuItemClicked;

				int resId = getOpensFrom();
				switch (resId) {
					case Gravity.START:
						mMenuHelper.addViewWithGravity(this, mMenuView, Gravity.START);
						mMenuHelper.setupAdapter(mMenuHelper.leftRecycler, onClickListener, 0, PSMenuHelper.TargetViewDirection.All, mLoadingCallback);
						break;
					case Gravity.END:
						mMenuHelper.addViewWithGravity(this, mMenuView, Gravity.END);
						mMenuHelper.setupAdapter(mMenuHelper.rightRecycler, onClickListener, 0, PSMenuHelper.TargetViewDirection.All, mLoadingCallback);
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateMenuContent(PSConfigMenu menu, PSConfigNavigationBarItems config, boolean refresh) {
		try {
			// The config is replaced even without a helper, so getOpensFrom follows the new
			// settings.
			mConfig = menu;
			if (mMenuHelper != null) {
				mMenuHelper.updateConfig(menu);
				mMenuHelper.updateNavBarExtras(config);
			}
			if (refresh) {
				refreshMenu();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void checkAwaitingActions(@Nullable View view) {
		try {
			// The pending action is read and cleared before use, so a second close cannot dispatch
			// it again.
			Object object = getTag(R.id.tag_itemAction);
			setTag(R.id.tag_itemAction, null);
			if (object instanceof Action) {
				Action action = (Action)object;
				Action.ActionName actionName = action.getName();
				if (actionName != null) {
					// TOGGLE_MENU is dropped, since the close that brought us here already did
					// what it asks.
					if (actionName.equals(Action.ActionName.TOGGLE_MENU)) {
						Log.d(TAG, "Ignoring " + actionName + ", menu should already be closed");
					} else {
						ReaderManager.getInstance().getActionManager().notify(action);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles only views tagged with a PSConfigItemState whose action yields a named Action. The
	 * action runs after the drawer has closed, not during the tap.
	 */
	protected void onMenuItemClicked(@Nullable View view) {
		if (view != null) {
			try {
				Object tag = view.getTag(R.id.tag_itemConfig);
				if (tag instanceof PSConfigItemState) {
					PSConfigItemState configItemState = (PSConfigItemState)tag;
					if (configItemState.action != null) {
						Action action = new Action(configItemState.action);
						Action.ActionName actionName = action.getName();
						if (actionName != null) {
							// Set before closeDrawer so that the onDrawerClosed callback finds it.
							setTag(R.id.tag_itemAction, action);
							closeDrawer();
						}
					}
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null when the view's context is not an Activity; the stack trace prints only in
	 * debug builds.
	 */
	@Nullable
	private Activity getActivity() {
		try {
			return (Activity)getContext();
		} catch (ClassCastException e) {
			if (PSUtils.isDebug()) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	private void init(@Nullable Context context) {
		try {
			isInEditMode();
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
	
	private void setupDrawerToggle(@Nullable Toolbar toolbar) {
		try {
			// The two string resources are the open and close descriptions; adding the toggle as a
			// drawer listener lets its indicator follow the drawer's state.
			mDrawerToggle = new ActionBarDrawerToggle(
					getActivity(),
					this,
					toolbar,
					R.string.open,
					R.string.tools_misc_close
			);
			addDrawerListener(mDrawerToggle);
			mDrawerToggle.setDrawerIndicatorEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stored only for callers to read back; nothing else in this class uses it.
	 */
	@Override
	public void setEditionState(EditionState editionState) {
		mEditionState = editionState;
	}
	
	@Override
	public EditionState getEditionState() {
		return mEditionState;
	}
}
