/*
 * Plain holder for a cookie list and an untyped edition object.
 */
package com.sollario.downloads.objects;

import java.util.ArrayList;

public class QueueStub {

	public ArrayList<String> mCookies;
	public Object mEditionStub;
}
