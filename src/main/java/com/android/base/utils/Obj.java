/*
 * Null-tolerant reflection helpers: equality, boxed-default checks, field lookup up the class
 * hierarchy, field get and set, no-arg instantiation and quiet closing. The name-based get and set
 * first resolve the Field starting from the object's runtime class and moving upward. They then
 * print any reflective exception instead of throwing it.
 */
package com.android.base.utils;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 某个Java对象类
 */
public final class Obj {
	
	/**
	 * 普通对象是否相等（左端不允许为null）
	 */
	public static boolean equal(Object left, Object right) {
		// A null left always gives false, even when right is null too.
		return left != null && left.equals(right);
	}
	
	/**
	 * 普通对象是否相等（左右两端都允许为null）
	 */
	public static boolean equalEvenNull(Object left, Object right) {
		return left == null && right == null ? true : equal(left, right);
	}

	/**
	 * 判断是否是值类型的默认值（null不算）
	 */
	public static boolean isDefaultValue(Object obj) {
		if (obj == null) {
			return false;
		}
		// Wrappers are unboxed before comparing, so a Double of -0.0 counts as default. NaN, or a
		// non-wrapper such as a String, gives false.
		boolean isDefaultValue = 
				(obj instanceof Integer && ((Integer) obj) == 0) 
				|| (obj instanceof Long && 0l == ((Long) obj)) 
				|| (obj instanceof Double && 0d == ((Double) obj)) 
				|| (obj instanceof Float && 0f == ((Float) obj)) 
				|| (obj instanceof Boolean && false == ((Boolean) obj)) 
				|| (obj instanceof Byte && ((Byte) obj) == 0) 
				|| (obj instanceof Short && ((Short) obj) == 0) 
				|| (obj instanceof Character && ((Character) obj) == '\0');
		return isDefaultValue;
	}
	
	/**
	 * 获取类的属性（不包括静态与final修饰的）
	 */
	public static List<Field> declaredFields(Class<?> clazz) {
		List<Field> fields = new LinkedList<Field>(Arrays.asList(clazz.getDeclaredFields()));
		// Walking backward lets remove(i) drop an element without shifting the indexes still to be
		// visited.
		for (int i = fields.size() - 1; i >= 0; i--) {
			int modifiers = fields.get(i).getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
				fields.remove(i);
			}
		}
		return fields;
	}

	/**
	 * 获取类完整的属性（包括父类，不包括静态与final修饰的）
	 */
	public static List<Field> fields(Class<?> clazz) {
		List<Field> fields = new LinkedList<Field>();
		Class<?> superClazz = clazz.getSuperclass();
		if (superClazz != null) {
			// Recursing first puts ancestor fields ahead: for B extends A, the list holds A's
			// fields, then B's.
			fields.addAll(fields(superClazz));
		}
		fields.addAll(declaredFields(clazz));
		return fields;
	}

	/**
	 * 获取某对象的属性（建议直接使用getField方法）
	 */
	public static Field field(Class<?> clazz, String name) {
		try {
			return clazz == null ? null : clazz.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			// getDeclaredField sees only this exact class, so a miss retries on the superclass.
			// Object's null superclass ends the search with null.
			Class<?> superClazz = clazz.getSuperclass();
			if (superClazz != null) {
				return field(superClazz, name);
			} else {
				return null;
			}
		}
	}

	/**
	 * 获取某对象的属性
	 */
	public static Field field(Object obj, String name) {
		return obj == null ? null : field(obj.getClass(), name);
	}
	
	/**
	 * 获取某对象的某属性
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getField(Object obj, Field field) {
		if (obj == null || field == null) {
			return null;
		}
		// This opens private fields for reading; a failing get is printed and null is returned. A
		// wrong T surfaces as a ClassCastException at the caller's assignment.
		field.setAccessible(true);
		T value = null;
		try {
			value = (T) field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取某对象的某属性
	 */
	public static <T> T getField(Object obj, String name) {
		return getField(obj, field(obj, name));
	}

	/**
	 * 设置某对象的某属性
	 */
	public static <T> T setField(T obj, Field field, Object value) {
		if (obj == null || field == null) {
			return obj;
		}
		field.setAccessible(true);
		try {
			// A type mismatch or other failure is printed, and obj is returned either way.
			field.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 设置某对象的某属性
	 */
	public static <T> T setField(T obj, String name, Object value) {
		return setField(obj, field(obj, name), value);
	}

	public static <T> T nevv(Class<T> clazz) {
		T instance = null;
		if (clazz != null) {
			try {
				// This needs an accessible no-argument constructor; any failure yields null.
				instance = clazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Object关闭连接
	 */
	public static void close(Closeable object) {
		if (object != null) {
			try {
				object.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
