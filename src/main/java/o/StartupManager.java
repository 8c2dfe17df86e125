package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

/** The class that initializes app startup components. */
public final class StartupManager {
  private static final Object LOCK = new Object();

  /**
   * Volatile so that the unlocked null check in getInstance sees a fully constructed instance.
   */
  private static volatile StartupManager instance;

  final Context appContext;
  final Set<Class<? extends Initializer<?>>> discovered;
  final Map<Class<?>, Object> initialized;

  private StartupManager(Context context) {
    // Only the application context is kept, so a passed Activity or Service is not retained.
    appContext = context.getApplicationContext();
    discovered = new HashSet<>();
    initialized = new HashMap<>();
  }

  /**
   * Obtains an instance of {@link StartupManager}.
   *
   * @param context  a {@link android.content.Context}, usually an {@link
   *                 android.app.Application}, {@link android.app.Activity}, {@link
   *                 android.app.Service} or {@link android.content.BroadcastReceiver}.
   * @return a {@link StartupManager} instance.
   */
  public static StartupManager getInstance(Context context) {
    // Only the first call's context is used; contexts passed to later calls are ignored.
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new StartupManager(context);
        }
      }
    }
    return instance;
  }

  /**
   * Obtains an instance of a {@link Initializer} managed by the {@link StartupManager}.
   * @param componentClass Class of a {@link Initializer}.
   * @param <T> The type returned by {@link Initializer}.
   * @return An instance of {@code T}.
   */
  @SuppressWarnings("unchecked")
  public <T> T get(Class<? extends Initializer<T>> componentClass) {
    return (T) getOrCreate(componentClass);
  }

  /**
   * Checks if a {@link Initializer} has been discovered and is ready to be
   * initialized by {@link StartupManager} during {@link StartupManager#discoverAndInit()}.
   *
   * @param componentClass Class of a {@link Initializer}.
   * @return a boolean indicating {@link Initializer} is discovered.
   */
  public boolean isDiscovered(Class<? extends Initializer<?>> componentClass) {
    return discovered.contains(componentClass);
  }

  @SuppressWarnings("unchecked")
  private <T> T getOrCreate(Class<? extends Initializer<?>> componentClass) {
    // The lock is held through the whole creation. Each request gets a fresh initializing set, so
    // cycle detection covers only this request's dependency chain.
    synchronized (LOCK) {
      Object instance = initialized.get(componentClass);
      if (instance == null) {
        instance = createAndInit(componentClass, new HashSet<Class<?>>());
      }
      return (T) instance;
    }
  }

  @SuppressWarnings("unchecked")
  private <T> T createAndInit(Class<? extends Initializer<?>> componentClass,
      Set<Class<?>> initializing) {

    boolean traceEnabled = Trace.isEnabled();
    try {
      if (traceEnabled) {
        String section = componentClass.getSimpleName();
        if (Build.VERSION.SDK_INT >= 18) {
          Trace.beginSection(section);
        }
      }

      // The set holds the classes on the current dependency path. If A lists B and B lists A, the
      // nested call for A finds A here and throws. Thrown inside a nested call, it reaches the
      // caller's catch and surfaces wrapped in StartupException.
      if (initializing.contains(componentClass)) {
        String message = String.format(
            "Cannot initialize %s. Cycle detected.", componentClass.getName()
        );
        throw new IllegalStateException(message);
      }
      Object result;
      if (!initialized.containsKey(componentClass)) {
        initializing.add(componentClass);
        try {
          Class<? extends Initializer<?>> component = componentClass;
          // Each initializer needs a no-argument constructor. Any failure from here, including one
          // from a dependency, is rethrown as StartupException.
          Initializer<?> factory = component.getDeclaredConstructor().newInstance();
          List<Class<? extends Initializer<?>>> dependencies =
              factory.dependencies();

          // Recursively initialize each dependency.
          if (!dependencies.isEmpty()) {
            // Dependencies are created before this component's create runs, so they are already in
            // initialized by then.
            for (Class<? extends Initializer<?>> clazz : dependencies) {
              if (!initialized.containsKey(clazz)) {
                createAndInit(clazz, initializing);
              }
            }
          }

          result = (T) factory.create(appContext);
          initializing.remove(componentClass);
          initialized.put(componentClass, result);
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } else {
        result = initialized.get(componentClass);
      }
      return (T) result;
    } finally {
      if (Build.VERSION.SDK_INT >= 18) {
        Trace.endSection();
      }
    }
  }

  /**
   * Discovers and initializes the components listed in the {@link InitializationProvider}
   * metadata.
   */
  public void discoverAndInit() {
    try {
      if (Build.VERSION.SDK_INT >= 18) {
        Trace.beginSection("Startup");
      }
      // The components are listed in this provider's metadata. NameNotFoundException, thrown when
      // no such provider exists for this package, is rethrown as StartupException.
      ComponentName provider = new ComponentName(appContext.getPackageName(),
          InitializationProvider.class.getName());
      Bundle metadata = appContext.getPackageManager()
          .getProviderInfo(provider, PackageManager.GET_META_DATA).metaData;
      discoverComponents(metadata);
    } catch (PackageManager.NameNotFoundException e) {
      throw new StartupException(e);
    } finally {
      if (Build.VERSION.SDK_INT >= 18) {
        Trace.endSection();
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void discoverComponents(Bundle metadata) {

    String startup = appContext.getString(R.string.androidx_startup);
    // With null metadata, nothing is discovered or initialized.
    if (metadata != null) {
      try {
        HashSet<Class<?>> initializing = new HashSet<>();
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          // Only keys whose value equals the androidx_startup string are taken. A named class that
          // is not a Initializer is skipped without error.
          if (startup.equals(value)) {
            Class<?> component = Class.forName(key);
            if (Initializer.class.isAssignableFrom(component)) {
              Class<? extends Initializer<?>> managed =
                  (Class<? extends Initializer<?>>) component;
              discovered.add(managed);
            }
          }
        }
        // All entries are collected before any is initialized. A discovered component already
        // created as another's dependency is found in initialized and is not created twice.
        for (Class<? extends Initializer<?>> component : discovered) {
          createAndInit(component, initializing);
        }
      } catch (ClassNotFoundException throwable) {
        throw new StartupException(throwable);
      }
    }
  }
}
