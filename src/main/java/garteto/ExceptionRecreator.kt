/*
 * Builds a copy of a thrown exception, picking a strategy per exception class and caching it in a
 * weak map guarded by a read-write lock. Copyable throwables copy themselves. A class that adds no
 * instance fields to Throwable gets a constructor-based ReflectiveExceptionFactory, or a null
 * fallback if no constructor fits. Any other class caches a factory that returns null.
 */
package garteto

import kotlinx.coroutines.CopyableThrowable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object ExceptionRecreator {

    /**
     * Counts the non-static fields declared on the class and on every superclass, and returns
     * fallback if reflection throws.
     */
    fun countInstanceFields(klass: Class<*>, fallback: Int): Int {
        return runCatching {
            var count = 0
            var current: Class<*>? = klass
            while (current != null) {
                count += current.declaredFields.count { !Modifier.isStatic(it.modifiers) }
                current = current.superclass
            }
            count
        }.getOrElse { fallback }
    }

    /**
     * The fallbacks differ (-1 here, 0 for the exception class), so a reflection failure on either
     * side keeps the two counts from matching.
     */
    private val throwableFieldCount: Int = countInstanceFields(Throwable::class.java, -1)
    private val cacheLock = ReentrantReadWriteLock()
    private val factoryCache = WeakHashMap<Class<out Throwable>, ((Throwable) -> Throwable?)>()

    private inline fun <T: (Throwable) -> Throwable?> cacheFactory(type: Class<out Throwable>, factory: T) = cacheLock.write {
        factoryCache[type] = factory
    }

    fun <E: Throwable> recreateException(e: E): E? {
        if (e is CopyableThrowable<*>) return runCatching { e.createCopy() as? E }.getOrNull()
        val factory = cacheLock.read { factoryCache[e.javaClass] }
        if (factory != null) return factory(e) as? E

        // Equal counts mean the subclass adds no fields, so rebuilding it through a constructor
        // loses no state. A subclass with one extra field counts one more than Throwable and gets
        // the null factory.
        return if (throwableFieldCount == countInstanceFields(e.javaClass, 0)) {
            // Try constructors with the most parameters first
            val constructor = e.javaClass.constructors.sortedWith(compareByDescending<Constructor<*>> { it.parameterTypes.size }).firstNotNullOfOrNull {
                val params = it.parameterTypes
                return@firstNotNullOfOrNull when (params.size) {
                    0 -> ReflectiveExceptionFactory(3, it)
                    1 -> when (params[0]) {
                        Throwable::class.java -> ReflectiveExceptionFactory(1, it)
                        String::class.java -> ReflectiveExceptionFactory(2, it)
                        else -> null
                    }
                    2 -> if (params[0] == String::class.java && params[1] == Throwable::class.java) {
                        ReflectiveExceptionFactory(0, it)
                    } else null
                    else -> null
                }
            }
            cacheFactory(e.javaClass, constructor ?: NullResultFactory.NULL_FALLBACK)
            constructor?.invoke(e) as? E
        } else {
            cacheFactory(e.javaClass, NullResultFactory.NULL_FACTORY)
            null
        }
    }
}
