/*
 * Builds the main dispatcher once, during class initialization, from the MainDispatcherFactory
 * with the highest load priority. The factory list comes from a fast path or from a standard
 * ServiceLoader scan, chosen by a flag read just before. The chosen factory and the full list go
 * to createEventForChild, which produces the dispatcher. If there is no factory, if that call
 * yields null, or if anything throws, a createEvent placeholder is stored instead, carrying the
 * caught cause when there is one.
 */
package o;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
    private static final boolean fastServiceLoading;
    public static final layoutDependsOn mainDispatcher;
    static {
        final boolean b;
        new MainDispatcherLoader();
        // The flag must be assigned before loadMainDispatcher runs, because that method reads it
        // inside this same static initializer.
        b = createNodeForHost.notify("kotlinx.coroutines.fast.service.loader", true);
        fastServiceLoading = b;
        mainDispatcher = loadMainDispatcher();
    }
    private MainDispatcherLoader() {}
    // Picks the factory with the highest load priority; falls back to a missing-dispatcher placeholder.
    private static layoutDependsOn loadMainDispatcher() {
        layoutDependsOn result;
        List<MainDispatcherFactory> main_FACTORIES;
        Iterator<MainDispatcherFactory> iterator;
        MainDispatcherFactory main_FACTORY_1;
        MainDispatcherFactory main_FACTORY_2;
        int loadPriority;
        int loadPriority_1;
        try {
            if (MainDispatcherLoader.fastServiceLoading) {
                main_FACTORIES = ContentLoadingProgressBar.notify.cancelAll();
            }
            else {
                // Loads with the factory interface's own class loader, not the thread's context
                // loader.
                final Iterator iterator_1 = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
                main_FACTORIES = setOnConstraintsChanged.notify(setOnConstraintsChanged.INotificationSideChannelDefault(iterator_1));
            }
            iterator = main_FACTORIES.iterator();
            if (!iterator.hasNext()) {
                main_FACTORY_1 = null;
            }
            else {
                main_FACTORY_2 = iterator.next();
                if (!iterator.hasNext()) {
                    main_FACTORY_1 = main_FACTORY_2;
                }
                else {
                    loadPriority = main_FACTORY_2.getLoadPriority();
                    do {
                        final MainDispatcherFactory main_FACTORY_3 = iterator.next();
                        loadPriority_1 = main_FACTORY_3.getLoadPriority();
                        // The strict comparison keeps the earliest factory among equal priorities:
                        // for priorities 2, 5, 5 the second factory wins.
                        if (loadPriority < loadPriority_1) {
                            loadPriority = loadPriority_1;
                            main_FACTORY_2 = main_FACTORY_3;
                        }
                    } while (iterator.hasNext());
                    main_FACTORY_1 = main_FACTORY_2;
                }
            }
            layoutDependsOn mainDispatcher_LOADED = null;
            if (main_FACTORY_1 != null) {
                mainDispatcher_LOADED = createEventForChild.INotificationSideChannelDefault(main_FACTORY_1, main_FACTORIES);
            }
            if (mainDispatcher_LOADED == null) {
                mainDispatcher_LOADED = (layoutDependsOn) new createEvent(null, null);
            }
            result = mainDispatcher_LOADED;
        }
        catch (Throwable cause) {
            // Any failure, including one inside a factory's getLoadPriority, becomes a placeholder
            // holding the cause instead of breaking class initialization.
            result = (layoutDependsOn) new createEvent(cause, null);
        }
        return result;
    }
}
