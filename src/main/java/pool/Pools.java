package pool;

import objectpool.FixedSizePool;
import objectpool.ObjectPool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a collection of simple {@link ObjectPool}s that manage a pool of objects.
 */
public abstract class Pools {
  /**
   * An interface that can be used to add state to pooled objects.
   */
  public interface Poolable {
    /**
     * Returns the state verifier for this object, used to ensure pooled objects are properly
     * reused.
     */
    @NonNull
    PoolStateVerifier getStateVerifier();
  }

  /**
   * A factory used to create new instances.
   *
   * @param <T> The type of object the factory can create.
   */
  public interface Factory<T> {
    /** Returns a new instance of the pooled class. */
    @NonNull T create();

  }

  /**
   * A callback used to reset state on existing instances before they are returned to the pool.
   *
   * @param <T> The type of object the callback can reset.
   */
  public interface Resetter<T> {
    /**
     * Reset any transient state in the instance before it is returned to the pool.
     */
    void reset(@NonNull T t);
  }

  // 创建一个空实现
  private static final Resetter<Object> noopResetter =
      new Resetter<Object>() {
        // Ignores its argument, so one shared instance can serve as the resetter for any element
        // type.
        @Override
        public void reset(@NonNull Object ignored) {
          // Do nothing.
        }
      };

  // 使用默认重置器包装成ManagedPool
  @SuppressWarnings("SameParameterValue")
  private static <T extends Poolable> ObjectPool<T> wrapPool(
      @NonNull ObjectPool<T> pool, @NonNull Factory<T> factory) {
    return managedPool(pool, factory, Pools.<T>defaultResetter());
  }

  // 将普通池和工厂包装成ManagedPool
  @SuppressWarnings("SameParameterValue")
  private static <T> ObjectPool<T> managedPool(
      @NonNull ObjectPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    // Wraps the delegate so acquire never hands out null and release always runs the resetter
    // first.
    return new ManagedPool<T>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> defaultResetter() {
    // This unchecked cast holds because noopResetter never reads the instance it gets.
    return (Resetter<T>) noopResetter;
  }

  // 创建最大容量为sizePool、由factory创建对象的池
  @NonNull
  @SuppressWarnings({"unused", "WeakerAccess"})
  public static <T extends Poolable> ObjectPool<T> createPool(
      final int sizePool, final Factory<T> factory) {
    // Pools built here reset nothing on release; only the recycled flag on the state verifier
    // changes.
    return wrapPool(new FixedSizePool<T>(sizePool), factory);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ObjectPool<List> createDefaultListPool() {
    // At most 20 released lists are kept.
    return Pools.createListPool(20);
  }

  @NonNull
  public static ObjectPool<List> createListPool(final int maxPoolSize) {
    return managedPool(
        new FixedSizePool<List>(maxPoolSize),
        new Factory<List>() {
          @Override
          public List create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List>() {
          @Override
          public void reset(@NonNull List instance) {
            // Cleared before storage so a reused list always starts empty.
            instance.clear();
          }
        });
  }

  /**
   * Adds create-on-empty, reset-on-release and recycled-flag tracking around a plain ObjectPool.
   */
  private static final class ManagedPool<T> implements ObjectPool<T> {
    // 被包装的池
    private final ObjectPool<T> delegate;

    // 创建工厂
    private final Factory<T> factory;
    // 重置器
    private final Resetter<T> resetter;

    // 初始化
    ManagedPool(@NonNull ObjectPool<T> poolPool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.delegate = poolPool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // 往池子里面加
    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        // 设置复用标志
        ((Poolable) instance).getStateVerifier().setRecycled(true);
      }

      // 重置
      resetter.reset(instance);
      // Marking and resetting have already happened, even when the delegate rejects the instance
      // and returns false.
      return delegate.release(instance);
    }

    // 从池子中获取
    @Override
    @NonNull
    public T acquire() {
      T result = delegate.acquire();
      // A null from the delegate means it holds nothing, so a fresh instance is built instead.
      if (result == null) {
        result = factory.create();
        // The message is built only when VERBOSE is enabled for this tag.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Cleared for both reused and freshly built instances, so every Poolable handed out reads as
      // not recycled.
      if (result instanceof Pools.Poolable) {
        ((Pools.Poolable) result).getStateVerifier().setRecycled(false);
      }
      return result;
    }
  }
}
