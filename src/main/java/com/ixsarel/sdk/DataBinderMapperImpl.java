/*
 * Maps layout ids to binding objects for a fixed set of 28 layouts, and translates between layout
 * ids, view tag strings and small integer variable ids. A static table first turns an incoming
 * layout id into a dense local number from 1 to 28. getDataBinder then switches on that number,
 * checks that the root view's tag names the same layout, and builds the matching binding from the
 * given component and view. getLayoutId runs the other way, from tag string back to layout id,
 * through a map that is loaded on first use, and convertBrIdToString looks up names for variable
 * ids 0 to 6. All tables are filled once in static initializers and are only read afterwards.
 */
package com.ixsarel.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.databinding.YappasdkActivityMainBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkDiscoveryUserItemBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFollowerItemBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentDiscoveryBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentFollowersBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentFollowingBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentHomeBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentLoginBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentNotificationsBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentProfileBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentRecoverPasswordBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentRegisterBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentRegisterSuccessBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentSendCodeBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentSettingsBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentUserTabsBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkFragmentVerifyAgreementBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemCommentBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemCommentDefaultBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemConversationBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemDefaultYapBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemNewThreadBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemNewThreadTempBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkItemNextConversationBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkNotificationHeaderBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkNotificationItemBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkRecyclerLoaderItemBindingImpl;
import com.ixsarel.sdk.databinding.YappasdkRegisterDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method returns a sentinel (null or 0) for an id or tag it does not know, but throws
 * when a known layout arrives with a missing or mismatched tag, so "not mine" and "broken view"
 * stay distinguishable to callers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run 1 through 28 with no gaps and no zero. Zero is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "unknown layout".
   * A new layout needs an unused positive number here, a put in the static block, a case in the
   * switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_YAPPASDKACTIVITYMAIN = 1;

  private static final int LAYOUT_YAPPASDKDISCOVERYUSERITEM = 2;

  private static final int LAYOUT_YAPPASDKFOLLOWERITEM = 3;

  private static final int LAYOUT_YAPPASDKFRAGMENTDISCOVERY = 4;

  private static final int LAYOUT_YAPPASDKFRAGMENTFOLLOWERS = 5;

  private static final int LAYOUT_YAPPASDKFRAGMENTFOLLOWING = 6;

  private static final int LAYOUT_YAPPASDKFRAGMENTHOME = 7;

  private static final int LAYOUT_YAPPASDKFRAGMENTLOGIN = 8;

  private static final int LAYOUT_YAPPASDKFRAGMENTNOTIFICATIONS = 9;

  private static final int LAYOUT_YAPPASDKFRAGMENTPROFILE = 10;

  private static final int LAYOUT_YAPPASDKFRAGMENTRECOVERPASSWORD = 11;

  private static final int LAYOUT_YAPPASDKFRAGMENTREGISTER = 12;

  private static final int LAYOUT_YAPPASDKFRAGMENTREGISTERSUCCESS = 13;

  private static final int LAYOUT_YAPPASDKFRAGMENTSENDCODE = 14;

  private static final int LAYOUT_YAPPASDKFRAGMENTSETTINGS = 15;

  private static final int LAYOUT_YAPPASDKFRAGMENTUSERTABS = 16;

  private static final int LAYOUT_YAPPASDKFRAGMENTVERIFYAGREEMENT = 17;

  private static final int LAYOUT_YAPPASDKITEMCOMMENT = 18;

  private static final int LAYOUT_YAPPASDKITEMCOMMENTDEFAULT = 19;

  private static final int LAYOUT_YAPPASDKITEMCONVERSATION = 20;

  private static final int LAYOUT_YAPPASDKITEMDEFAULTYAP = 21;

  private static final int LAYOUT_YAPPASDKITEMNEWTHREAD = 22;

  private static final int LAYOUT_YAPPASDKITEMNEWTHREADTEMP = 23;

  private static final int LAYOUT_YAPPASDKITEMNEXTCONVERSATION = 24;

  private static final int LAYOUT_YAPPASDKNOTIFICATIONHEADER = 25;

  private static final int LAYOUT_YAPPASDKNOTIFICATIONITEM = 26;

  private static final int LAYOUT_YAPPASDKRECYCLERLOADERITEM = 27;

  /**
   * Highest local number; the capacity of INTERNAL_LAYOUT_ID_LOOKUP and the count of switch cases
   * both follow from it.
   */
  private static final int LAYOUT_YAPPASDKREGISTERDETAILS = 28;

  /**
   * Keyed by the layout id that callers pass as layoutId, valued by the local numbers above; the
   * initial capacity 28 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // The order of these puts does not affect lookups, but every constant above must appear here
    // exactly once, otherwise its case in the switch can never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_activity_main, LAYOUT_YAPPASDKACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_discovery_user_item, LAYOUT_YAPPASDKDISCOVERYUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_follower_item, LAYOUT_YAPPASDKFOLLOWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_discovery, LAYOUT_YAPPASDKFRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_followers, LAYOUT_YAPPASDKFRAGMENTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_following, LAYOUT_YAPPASDKFRAGMENTFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_home, LAYOUT_YAPPASDKFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_login, LAYOUT_YAPPASDKFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_notifications, LAYOUT_YAPPASDKFRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_profile, LAYOUT_YAPPASDKFRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_recover_password, LAYOUT_YAPPASDKFRAGMENTRECOVERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_register, LAYOUT_YAPPASDKFRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_register_success, LAYOUT_YAPPASDKFRAGMENTREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_send_code, LAYOUT_YAPPASDKFRAGMENTSENDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_settings, LAYOUT_YAPPASDKFRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_user_tabs, LAYOUT_YAPPASDKFRAGMENTUSERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_fragment_verify_agreement, LAYOUT_YAPPASDKFRAGMENTVERIFYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_comment, LAYOUT_YAPPASDKITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_comment_default, LAYOUT_YAPPASDKITEMCOMMENTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_conversation, LAYOUT_YAPPASDKITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_default_yap, LAYOUT_YAPPASDKITEMDEFAULTYAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_new_thread, LAYOUT_YAPPASDKITEMNEWTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_new_thread_temp, LAYOUT_YAPPASDKITEMNEWTHREADTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_item_next_conversation, LAYOUT_YAPPASDKITEMNEXTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_notification_header, LAYOUT_YAPPASDKNOTIFICATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_notification_item, LAYOUT_YAPPASDKNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_recycler_loader_item, LAYOUT_YAPPASDKRECYCLERLOADERITEM);
    // After this block the table is only read, through get calls in the two getDataBinder methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yappasdk_register_details, LAYOUT_YAPPASDKREGISTERDETAILS);
  }

  /**
   * Returns the binding for a single root view whose layout id is one of the 28 known ones, or
   * null if the id is not in the table. Example: the layout id registered in the seventh put
   * yields 7 from the lookup. The tag is then compared against "layout/yappasdk_fragment_home_0",
   * and on a match the home fragment binding is built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, the SparseIntArray default, which skips the whole block
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is positive, so this test means exactly "found in the table".
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts never need one. A
      // known layout whose view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one exact string of the form "layout/<name>_0". equals is called on
      // the string literal, so a tag of any other type, or the tag of a different layout, compares
      // false and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_YAPPASDKACTIVITYMAIN: {
          if ("layout/yappasdk_activity_main_0".equals(tag)) {
            // A new binding instance is created on every call from the component and view passed
            // in; nothing is cached here.
            return new YappasdkActivityMainBindingImpl(component, view);
          }
          // Reached when the tag is non-null but is not this layout's string; the message appends
          // the tag's string form to show what was found.
          throw new IllegalArgumentException("The tag for yappasdk_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKDISCOVERYUSERITEM: {
          if ("layout/yappasdk_discovery_user_item_0".equals(tag)) {
            return new YappasdkDiscoveryUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_discovery_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFOLLOWERITEM: {
          if ("layout/yappasdk_follower_item_0".equals(tag)) {
            return new YappasdkFollowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_follower_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTDISCOVERY: {
          if ("layout/yappasdk_fragment_discovery_0".equals(tag)) {
            return new YappasdkFragmentDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTFOLLOWERS: {
          if ("layout/yappasdk_fragment_followers_0".equals(tag)) {
            return new YappasdkFragmentFollowersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTFOLLOWING: {
          if ("layout/yappasdk_fragment_following_0".equals(tag)) {
            return new YappasdkFragmentFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_following is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTHOME: {
          if ("layout/yappasdk_fragment_home_0".equals(tag)) {
            return new YappasdkFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTLOGIN: {
          if ("layout/yappasdk_fragment_login_0".equals(tag)) {
            return new YappasdkFragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTNOTIFICATIONS: {
          if ("layout/yappasdk_fragment_notifications_0".equals(tag)) {
            return new YappasdkFragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTPROFILE: {
          if ("layout/yappasdk_fragment_profile_0".equals(tag)) {
            return new YappasdkFragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTRECOVERPASSWORD: {
          if ("layout/yappasdk_fragment_recover_password_0".equals(tag)) {
            return new YappasdkFragmentRecoverPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_recover_password is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTREGISTER: {
          if ("layout/yappasdk_fragment_register_0".equals(tag)) {
            return new YappasdkFragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTREGISTERSUCCESS: {
          if ("layout/yappasdk_fragment_register_success_0".equals(tag)) {
            return new YappasdkFragmentRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_register_success is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTSENDCODE: {
          if ("layout/yappasdk_fragment_send_code_0".equals(tag)) {
            return new YappasdkFragmentSendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_send_code is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTSETTINGS: {
          if ("layout/yappasdk_fragment_settings_0".equals(tag)) {
            return new YappasdkFragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKFRAGMENTUSERTABS: {
          if ("layout/yappasdk_fragment_user_tabs_0".equals(tag)) {
            return new YappasdkFragmentUserTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_user_tabs is invalid. Received: " + tag);
        }
        // Like every case, this one returns or throws and never falls through to the next label,
        // so no break statements are needed.
        case  LAYOUT_YAPPASDKFRAGMENTVERIFYAGREEMENT: {
          if ("layout/yappasdk_fragment_verify_agreement_0".equals(tag)) {
            return new YappasdkFragmentVerifyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_fragment_verify_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMCOMMENT: {
          if ("layout/yappasdk_item_comment_0".equals(tag)) {
            return new YappasdkItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMCOMMENTDEFAULT: {
          if ("layout/yappasdk_item_comment_default_0".equals(tag)) {
            return new YappasdkItemCommentDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_comment_default is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMCONVERSATION: {
          if ("layout/yappasdk_item_conversation_0".equals(tag)) {
            return new YappasdkItemConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMDEFAULTYAP: {
          if ("layout/yappasdk_item_default_yap_0".equals(tag)) {
            return new YappasdkItemDefaultYapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_default_yap is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMNEWTHREAD: {
          if ("layout/yappasdk_item_new_thread_0".equals(tag)) {
            return new YappasdkItemNewThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_new_thread is invalid. Received: " + tag);
        }
        // This case and the one before it differ only by the "_temp" suffix in the tag. Because
        // equals is exact, a tag for one layout never passes the check for the other.
        case  LAYOUT_YAPPASDKITEMNEWTHREADTEMP: {
          if ("layout/yappasdk_item_new_thread_temp_0".equals(tag)) {
            return new YappasdkItemNewThreadTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_new_thread_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKITEMNEXTCONVERSATION: {
          if ("layout/yappasdk_item_next_conversation_0".equals(tag)) {
            return new YappasdkItemNextConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_item_next_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKNOTIFICATIONHEADER: {
          if ("layout/yappasdk_notification_header_0".equals(tag)) {
            return new YappasdkNotificationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_notification_header is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKNOTIFICATIONITEM: {
          if ("layout/yappasdk_notification_item_0".equals(tag)) {
            return new YappasdkNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YAPPASDKRECYCLERLOADERITEM: {
          if ("layout/yappasdk_recycler_loader_item_0".equals(tag)) {
            return new YappasdkRecyclerLoaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_recycler_loader_item is invalid. Received: " + tag);
        }
        // Last case, local number 28. The switch has no default, but every value the lookup can
        // return has a case, so once the tag is non-null the method either returns a binding or
        // throws.
        case  LAYOUT_YAPPASDKREGISTERDETAILS: {
          if ("layout/yappasdk_register_details_0".equals(tag)) {
            return new YappasdkRegisterDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yappasdk_register_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout given as several root views; only views[0] supplies the tag. A null or
   * empty array returns null before any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: a result of 0 means the id is not known and leads
    // straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even here, a known id whose first view lacks a tag throws rather than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so for a known id with a tagged first view control passes
      // through and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It maps a tag string such as
   * "layout/yappasdk_fragment_login_0" to the layout id registered for it. A null tag, or any
   * string that is not one of the 28 keys, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns before the map is touched, so a null tag never triggers the nested
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer, so the map is built
    // on first use rather than when this class loads. The ternary below returns 0 before tmpVal is
    // unboxed, so a missing key never causes a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a variable id from 0 to 6; for example, 3 gives "model". Any other
   * id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list holding a new mapper instance from the androidx base adapters
   * package, so each call allocates both the list and the mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of variable ids to names, which only convertBrIdToString reads. As a nested
   * static class, it is initialized the first time sKeys is read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries, ids 0 to 6 with no gaps; the capacity argument matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all", and ids 1 to 6 map to the remaining names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "commentsViewModel");
      sKeys.put(2, "discoveryViewModel");
      sKeys.put(3, "model");
      sKeys.put(4, "notificationsViewModel");
      sKeys.put(5, "registerViewModel");
      sKeys.put(6, "userViewModel");
    }
  }

  /**
   * Table from tag strings to layout ids, read only by getLayoutId and loaded lazily on first
   * access, in the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the string literals in getDataBinder's cases exactly. If one side changes
     * alone, getLayoutId will return a layout id whose binding then rejects the very tag it came
     * from.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is "layout/" followed by the layout name and "_0". Each value is the same layout
      // id used for that name in INTERNAL_LAYOUT_ID_LOOKUP, so tag to id and id back to expected
      // tag agree entry by entry.
      sKeys.put("layout/yappasdk_activity_main_0", R.layout.yappasdk_activity_main);
      sKeys.put("layout/yappasdk_discovery_user_item_0", R.layout.yappasdk_discovery_user_item);
      sKeys.put("layout/yappasdk_follower_item_0", R.layout.yappasdk_follower_item);
      sKeys.put("layout/yappasdk_fragment_discovery_0", R.layout.yappasdk_fragment_discovery);
      sKeys.put("layout/yappasdk_fragment_followers_0", R.layout.yappasdk_fragment_followers);
      sKeys.put("layout/yappasdk_fragment_following_0", R.layout.yappasdk_fragment_following);
      sKeys.put("layout/yappasdk_fragment_home_0", R.layout.yappasdk_fragment_home);
      sKeys.put("layout/yappasdk_fragment_login_0", R.layout.yappasdk_fragment_login);
      sKeys.put("layout/yappasdk_fragment_notifications_0", R.layout.yappasdk_fragment_notifications);
      sKeys.put("layout/yappasdk_fragment_profile_0", R.layout.yappasdk_fragment_profile);
      sKeys.put("layout/yappasdk_fragment_recover_password_0", R.layout.yappasdk_fragment_recover_password);
      sKeys.put("layout/yappasdk_fragment_register_0", R.layout.yappasdk_fragment_register);
      sKeys.put("layout/yappasdk_fragment_register_success_0", R.layout.yappasdk_fragment_register_success);
      sKeys.put("layout/yappasdk_fragment_send_code_0", R.layout.yappasdk_fragment_send_code);
      sKeys.put("layout/yappasdk_fragment_settings_0", R.layout.yappasdk_fragment_settings);
      sKeys.put("layout/yappasdk_fragment_user_tabs_0", R.layout.yappasdk_fragment_user_tabs);
      sKeys.put("layout/yappasdk_fragment_verify_agreement_0", R.layout.yappasdk_fragment_verify_agreement);
      sKeys.put("layout/yappasdk_item_comment_0", R.layout.yappasdk_item_comment);
      sKeys.put("layout/yappasdk_item_comment_default_0", R.layout.yappasdk_item_comment_default);
      sKeys.put("layout/yappasdk_item_conversation_0", R.layout.yappasdk_item_conversation);
      sKeys.put("layout/yappasdk_item_default_yap_0", R.layout.yappasdk_item_default_yap);
      sKeys.put("layout/yappasdk_item_new_thread_0", R.layout.yappasdk_item_new_thread);
      sKeys.put("layout/yappasdk_item_new_thread_temp_0", R.layout.yappasdk_item_new_thread_temp);
      sKeys.put("layout/yappasdk_item_next_conversation_0", R.layout.yappasdk_item_next_conversation);
      sKeys.put("layout/yappasdk_notification_header_0", R.layout.yappasdk_notification_header);
      sKeys.put("layout/yappasdk_notification_item_0", R.layout.yappasdk_notification_item);
      sKeys.put("layout/yappasdk_recycler_loader_item_0", R.layout.yappasdk_recycler_loader_item);
      // Last of 28 entries, matching the 28 puts in INTERNAL_LAYOUT_ID_LOOKUP. A layout added
      // there but not here could still be bound from a view, yet getLayoutId would return 0 for
      // its tag.
      sKeys.put("layout/yappasdk_register_details_0", R.layout.yappasdk_register_details);
    }
  }
}
