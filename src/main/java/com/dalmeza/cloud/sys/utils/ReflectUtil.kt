/*
 * Reflection helpers that create objects by class name, call static methods by name, list method
 * names and collect class names found in a package directory. Each starts from a fully qualified
 * name resolved through Class.forName or the thread's context class loader. Several catch lookup
 * failures, print the stack trace and return null or an empty result instead of throwing.
 */
package com.dalmeza.cloud.sys.utils

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashSet

object ReflectUtil {
    /*根据类名返回对应对象*/
    fun <T> getObj(name: String?): T? {
        try {
            val clazz = Class.forName(name!!) as Class<T>
            return clazz.newInstance()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * @Description  使用反射执行类的静态方法
     * @param path 取得的类的路径
     * @param method 执行类的方法
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     * @throws SecurityException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    @Throws(
        NoSuchMethodException::class,
        ClassNotFoundException::class,
        InvocationTargetException::class,
        IllegalAccessException::class
    )
    fun invoke(path: String?, method: String?, vararg value: Any?): Any {
        val clazz = Class.forName(path!!)
        /* 取得类中的方法，本方法中假设有method(String args)这个方法 */
        val me: Method =
            if (value.size != 0) clazz.getMethod(method!!, "".javaClass) else clazz.getMethod(method!!)
        /* 以静态方式调用该方法 */
        return me.invoke(
            null,
            *value
        )
    }

    /**
     * @Description 动态取得方法参数的类型
     * @param obj
     * @param methodName
     * @return 找不到方法时返回null
     */
    fun getMethodParamTypeArray(obj: Any, methodName: String?): Array<Class<*>>? {
        var paramType: Array<Class<*>>? = null
        val cls: Class<*> = obj.javaClass
        try {
            // getMethod here finds only a public method with no parameters, so a found method
            // yields an empty array; null is returned when no such method exists.
            val me = cls.getMethod(methodName!!)
            // 动态获得此方法的参数类型
            paramType = me.parameterTypes
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        return paramType
    }

    /**
     * Lists methods declared in the class itself, non-public ones included and inherited ones
     * excluded; each overload adds its name again. A missing class gives an empty list.
     */
    fun getAllMethod(path: String?): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        try {
            val clazz = Class.forName(path!!)
            val methods = clazz.declaredMethods
            for (m in methods) {
                val name = m.name
                list.add(name)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 获取指定包名下的所有类型
     *
     * @param packageName  包名
     * @param isRecursion  是否递归子包
     * @return 仅支持目录形式的包，其他情况返回null
     */
    fun getAllClassNameInPackage(packageName: String, isRecursion: Boolean): Set<String>? {
        // Stays null when the package resource is not found or is not a plain file directory, for
        // example a package packed inside a jar.
        var classNames: Set<String>? = null
        val loader = Thread.currentThread().contextClassLoader
        // A name such as com.example.app becomes com/example/app for the class loader resource
        // lookup.
        val packagePath = packageName.replace(".", "/")
        val url = loader.getResource(packagePath)
        if (url != null) {
            val protocol = url.protocol
            if (protocol == "file") {
                val strFile = File(url.toURI()).path
                classNames = getClassNameFromDir(strFile, packageName, isRecursion)
            }
        }
        return classNames
    }

    private fun getClassNameFromDir(
        filePath: String,
        packageName: String,
        isRecursion: Boolean
    ): Set<String> {
        val className = HashSet<String>()
        val file = File(filePath)
        val files = file.listFiles()
        for (childFile in files) {
            if (childFile.isDirectory) {
                if (isRecursion) {
                    // Recursion appends each subdirectory name to the package, so Name.class in
                    // directory a/b under package p comes out as p.a.b.Name.
                    className.addAll(
                        getClassNameFromDir(
                            childFile.path,
                            packageName + "." + childFile.name,
                            isRecursion
                        )
                    )
                }
            } else {
                val fileName = childFile.name
                // Nested and anonymous class files contain $ and are skipped; Foo.class becomes
                // packageName.Foo.
                if (fileName.endsWith(".class") && !fileName.contains("$")) {
                    className.add(packageName + "." + fileName.replace(".class", ""))
                }
            }
        }
        return className
    }
}
