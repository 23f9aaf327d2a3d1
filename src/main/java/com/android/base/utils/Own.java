/*
 * Holds a lazily created list of non-null objects so they can be visited and then released
 * together. The list exists only between the first add and a release. Release nulls it, so a
 * second release does nothing.
 */
package com.android.base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有对象：一个List，但想用于释放时只释放一次你就不得不持有它...用完Release吧 
 */
public class Own {

	private List<Object> list;
	private int initialCapacity;
	
	private Own() {}
	
	public static Own nevv() {
		return new Own().capacity(4);
	}
	
	public Own capacity(int capacity) {
		// The capacity only sizes the list built by the next add after creation or release.
		initialCapacity = capacity;
		return this;
	}
	
	public int size() {
		return list != null ? list.size() : 0;
	}
	
	public Own add(Object item) {
		if (item != null) {
			if (list == null) {
				list = new ArrayList<Object>(initialCapacity);
			}
			list.add(item);
		}
		return this;
	}
	
	public Own remove(Object item) {
		if (list != null) {
			list.remove(item);
		}
		return this;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T remove(int index) {
		T item = null;
		if (list != null) {
			// With no list this returns null; otherwise an out-of-range index throws from the
			// list.
			item = (T) list.remove(index);
		}
		return item;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(int index) {
		T item = null;
		if (list != null) {
			item = (T) list.get(index);
		}
		return item;
	}
	
	/**
	 * 遍历持有
	 */
	@SuppressWarnings("unchecked")
	public <T> Own each(DCall<T> call) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				call.back((T) list.get(i));
			}
		}
		return this;
	}
	
	public Own clear() {
		if (list != null) {
			list.clear();
		}
		return this;
	}
	
	public Own release() {
		if (list != null) {
			list.clear();
			list = null;
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> Own release(DCall<T> call) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Callbacks run before the list is dropped, so every held item is visited first.
				call.back((T) list.get(i));
			}
			list.clear();
			list = null;
		}
		return this;
	}
}
