/*
 * Gives dialog fragments a lifecycle owner and reflective state saving. onCreate builds the
 * registry and marks it CREATED, then restores fields when a saved Bundle is present; onStart
 * moves it to STARTED. onSaveInstanceState writes each non-null field tagged with PopSavedField
 * into the Bundle under the field's own name. restoreInstanceState reads them back by matching the
 * field's declared type. Subclasses opt a field in by annotating it.
 */
package com.dalmeza.cloud.views.dialogfragment

import android.app.DialogFragment
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.android.base.helper.Log

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field

open class BasePopup: DialogFragment(), LifecycleOwner {

    /**
     * Stays null until onCreate or getLifecycle creates it; it is protected so subclasses can push
     * further states.
     */
    protected var lifecycleRegistry: LifecycleRegistry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry?.currentState = Lifecycle.State.CREATED
        // Only a recreated fragment has saved state; restoring runs after super.onCreate, so the
        // fields are set before the view is built.
        if (null != savedInstanceState) {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // declaredFields covers only the runtime class itself, not inherited fields, so annotated
        // fields declared in a parent class are not saved.
        var fields: Array<Field> = this.javaClass.declaredFields
        AccessibleObject.setAccessible(fields, true)
        val count = fields.count()

        for (index in 0 until count) {
            val f = fields[index]
            f.declaredAnnotations.forEach {
                when(it) {
                    is PopSavedField -> try {
                        // A null value writes no key, so restore later reads the Bundle default,
                        // such as null for a String or 0 for an Int.
                        val obj = f.get(this)
                        if (null != obj) {
                            val name = f.name
                            // The value is boxed, so the branch follows its runtime class. String
                            // is tested before CharSequence so it gets putString. The typed
                            // getters such as getInt read primitive fields and throw for other
                            // field types; the catches below log those failures.
                            when (obj) {
                                is Int     -> outState.putInt(name, f.getInt(this))
                                is String  ->  outState.putString(name, obj as String)
                                is Long    ->  outState.putLong(name, f.getLong(this))
                                is Short   ->  outState.putShort(name, f.getShort(this))
                                is Boolean ->  outState.putBoolean(name, f.getBoolean(this))
                                is Byte    ->  outState.putByte(name, f.getByte(this))
                                is Char    ->  outState.putChar(name, f.getChar(this))
                                is CharSequence ->  outState.putCharSequence(name, obj as CharSequence?)
                                is Float   -> outState.putFloat(name, f.getFloat(this))
                                is Double  -> outState.putDouble(name, f.getDouble(this))
                                is Array<*>  -> outState.putStringArray(name, obj as Array<String?>?)
                                is Parcelable  -> outState.putParcelable(name, obj as Parcelable?)
                                is Bundle  -> outState.putBundle(name, obj as Bundle?)
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.meltezo(TAG, e.message)
                    } catch (e: IllegalAccessException) {
                        Log.meltezo(TAG, e.message)
                    } catch (e: Exception) {
                        Log.meltezo(TAG, e.message)
                    }
                }
            }
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * Mirrors the save step but branches on the declared field type, since there is no value to
     * inspect; a key that was never written yields the Bundle default, such as 0, false or null.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle) {
        var fields: Array<Field> = this.javaClass.declaredFields
        AccessibleObject.setAccessible(fields, true)
        val count = fields.count()

        for (index in 0 until count) {
            val f = fields[index]
            f.declaredAnnotations.forEach {
                when(it) {
                    is PopSavedField -> try {
                    val cls = f.type
                    val name = f.name
                    // Integer.TYPE and Int::class.javaPrimitiveType are the same primitive int
                    // class, so only int fields match; the paired checks below work the same way.
                    if (cls === Integer.TYPE || cls === Int::class.javaPrimitiveType) {
                        f.setInt(this, savedInstanceState.getInt(name))
                    } else if (String::class.java.isAssignableFrom(cls)) {
                        f[this] = savedInstanceState.getString(name)
                    } else if (cls === Long::class.javaPrimitiveType || cls === java.lang.Long.TYPE) {
                        f.setLong(this, savedInstanceState.getLong(name))
                    } else if (cls === Short::class.javaPrimitiveType || cls === java.lang.Short.TYPE) {
                        f.setShort(this, savedInstanceState.getShort(name))
                    } else if (cls === Boolean::class.javaPrimitiveType || cls === java.lang.Boolean.TYPE) {
                        f.setBoolean(this, savedInstanceState.getBoolean(name))
                    } else if (cls === Byte::class.javaPrimitiveType || cls === java.lang.Byte.TYPE) {
                        f.setByte(this, savedInstanceState.getByte(name))
                    } else if (cls === Character::class.javaPrimitiveType || cls === java.lang.Character.TYPE) {
                        f.setChar(this, savedInstanceState.getChar(name))
                    } else if (CharSequence::class.java.isAssignableFrom(cls)) {
                        f[this] = savedInstanceState.getCharSequence(name)
                    } else if (cls === Float::class.javaPrimitiveType || cls === java.lang.Float.TYPE) {
                        f.setFloat(this, savedInstanceState.getFloat(name))
                    } else if (cls === Double::class.javaPrimitiveType || cls === java.lang.Double.TYPE) {
                        f.setDouble(this, savedInstanceState.getDouble(name))
                    } else if (Array<String>::class.java.isAssignableFrom(cls)) {
                        f[this] = savedInstanceState.getStringArray(name)
                    } else if (Parcelable::class.java.isAssignableFrom(cls)) {
                        f[this] = savedInstanceState.getParcelable(name)
                    } else if (Bundle::class.java.isAssignableFrom(cls)) {
                        f[this] = savedInstanceState.getBundle(name)
                    }
                    } catch (e: IllegalArgumentException) {
                        Log.meltezo(TAG, e.message)
                    } catch (e: IllegalAccessException) {
                        Log.meltezo(TAG, e.message)
                    } catch (e: Exception) {
                        Log.meltezo(TAG, e.message)
                    }
                }

            }

        }
    }


    /**
     * Builds the registry on demand if this is called before onCreate, so a non-null Lifecycle is
     * always returned.
     */
    override fun getLifecycle(): Lifecycle {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return this.lifecycleRegistry!!
    }

    /**
     * Among this class's methods, only onCreate and onStart change the registry state.
     */
    override fun onStart() {
        super.onStart()
        lifecycleRegistry?.apply { currentState = Lifecycle.State.STARTED }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runtime retention keeps the mark visible to declaredAnnotations in the save and restore
     * loops; FIELD targets the backing field that a property annotation lands on.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PopSavedField

    companion object {
        /**
         * Tag passed to the log call when reading or writing a field throws.
         */
        const val TAG = "【BasePopup】="
    }
}
