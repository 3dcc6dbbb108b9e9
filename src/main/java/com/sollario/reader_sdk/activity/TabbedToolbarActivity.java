/*
 * Toolbar activity with a TabLayout whose selection changes go to abstract hooks. It wires the
 * tabs before the inherited view setup, builds the header nav bar in tab mode and disables the
 * toggle hook. The two-argument setupNavBar also tints the tabs with the nav bar's background
 * colour.
 */
package com.sollario.reader_sdk.activity;

import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;

public abstract class TabbedToolbarActivity extends CustomToolbarActivity
{
    protected TabLayout mTabLayout;

    @Override
    public void setupViews() {
        try{
            // Listeners are added before super.setupViews runs; a layout without R.id.tabLayout
            // simply skips them.
            mTabLayout = findViewById(R.id.tabLayout);

            if(mTabLayout != null){
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        TabbedToolbarActivity.this.onTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TabbedToolbarActivity.this.onTabUnselected(tab);
                    }

                    // Reselecting a tab does nothing.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        super.setupViews();
    }

    @Override
    protected void setupHeader(){
        try{
            if(mNavigationBar == null) mNavigationBar = findViewById(R.id.navigationBar);

            PSConfigNavigationBar navBarConfig = getConfigNavBar();

            if(navBarConfig != null){
                // The header is built with usesTabs true, without hiding it while updating, and it
                // replaces existing items.
                setupNavBar(navBarConfig, false, true, true);
            } else {
                // No config: the whole bar is hidden at once as INVISIBLE and HIDDEN, keeping its
                // space, instead of hiding only its contents as the base class does.
                mNavigationBar.setLoaded(true);
                hideNavBar(false, false);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the two-argument form tints the tabs; setupHeader calls the four-argument form, which
     * skips this tint.
     */
    @Override
    public void setupNavBar(PSConfigNavigationBar navBar, boolean overrideExistingItems) {
        super.setupNavBar(navBar, overrideExistingItems);
        try{
            if (navBar != null && mTabLayout != null && navBar.settings != null) {
                mTabLayout.setBackgroundColor(navBar.settings.backgroundColor);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so tabbed screens get no toggle behaviour unless a subclass overrides it again.
     */
    @Override
    public void setupNavBarToggle(PSConfigNavigationBar navBar){
        
    }

    public abstract void onTabSelected(TabLayout.Tab tab);
    public abstract void onTabUnselected(TabLayout.Tab tab);
}
