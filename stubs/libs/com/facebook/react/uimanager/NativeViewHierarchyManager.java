// Stand-in for React Native's NativeViewHierarchyManager: the native views of a React root; no views here.
package com.facebook.react.uimanager;

public class NativeViewHierarchyManager {
}
