/*
 * Static helpers that show a toast and set the selected or enabled state on a view and all its
 * descendants.
 */
package com.cyvirix.andlibs.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

public class ViewUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void deselectAll(View view) {
		ViewUtils.setSelectedRecursive(view, false);
	}

	/**
	 * @brief view(including children)의 모든 것들의 select 상태를 aflag로 바꿔준다.
	 */
	synchronized public static void setSelectedRecursive(View root, boolean selected) {
		// Breadth-first walk: each visited view's children are queued, and the loop ends when
		// poll() finds the queue empty and returns null.
		Queue<View> q = new LinkedList<View>();
		q.offer(root);
		View g = root;
		// A null root makes the loop body never run.
		while (g != null) {
			g.setSelected(selected);
			if (g instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) g).getChildCount(); i++) {
					q.offer(((ViewGroup) g).getChildAt(i));
				}
			}
			g = q.poll();
		}
	}

	public static void selectAll(View view) {
		ViewUtils.setSelectedRecursive(view, true);
	}

	/**
	 * @brief view(including children)의 모든 것들의 enabled 상태를 aflag로 바꿔준다.
	 */
	synchronized public static void setEnabledRecursive(View root, boolean enabled) {
		// Both recursive setters are synchronized on the ViewUtils class, so neither runs at the
		// same time as the other.
		Queue<View> q = new LinkedList<View>();
		q.offer(root);
		View g = root;
		while (g != null) {
			g.setEnabled(enabled);
			if (g instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) g).getChildCount(); i++) {
					q.offer(((ViewGroup) g).getChildAt(i));
				}
			}
			g = q.poll();
		}
	}

	public static void disableAll(View view) {
		ViewUtils.setEnabledRecursive(view, false);
	}

	public static void enableAll(View view) {
		ViewUtils.setEnabledRecursive(view, true);
	}


}
