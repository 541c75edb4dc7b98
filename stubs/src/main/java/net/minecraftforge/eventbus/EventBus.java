// Stand-in for Forge's EventBus, written for the Fentrium mod (not the real code).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners run in registration order; a canceled event reaches no further listener.
 * addListener(Consumer): erasure hides a lambda's event type, so the type is learned per event
 * class on first delivery: the lambda casts its argument before any of its code runs, and a
 * ClassCastException raised by that cast (its top frame is this bus or the hidden lambda class)
 * marks the event class as not accepted (so does one with no stack trace: the JVM drops it from an
 * often-failing cast in compiled code). A ClassCastException from the handler's own code is rethrown.
 */
public class EventBus implements IEventBus {
    private final Set<Object> targets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        if (!targets.add(target)) return; // Forge ignores a second registration of the same target
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1 || !Event.class.isAssignableFrom(p[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event argument");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(p[0], (Consumer<Event>) e -> invoke(m, receiver, e)));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, listener));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in registration order only; Forge first orders them by EventPriority.
        for (Listener l : listeners) {
            // Forge still delivers a canceled event to receiveCanceled listeners; here no later
            // listener gets it.
            if (event.isCanceled()) break;
            l.deliver(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException x) {
            Throwable c = x.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    private static final class Listener {
        final Class<?> type; // null: learned per event class (see class comment)
        final Consumer<Object> consumer;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        Listener(Class<?> type, Consumer<?> consumer) {
            this.type = type;
            this.consumer = (Consumer<Object>) consumer;
        }

        void deliver(Event e) {
            if (type != null) {
                if (type.isInstance(e)) consumer.accept(e);
                return;
            }
            Boolean ok = accepts.get(e.getClass());
            if (ok == Boolean.FALSE) return;
            try {
                consumer.accept(e);
                accepts.put(e.getClass(), true);
            } catch (ClassCastException x) {
                StackTraceElement[] st = x.getStackTrace();
                String top = st.length > 0 ? st[0].getClassName() : "";
                if (ok == null && (st.length == 0 || top.equals(Listener.class.getName()) || top.contains("$$Lambda"))) accepts.put(e.getClass(), false);
                else throw x;
            }
        }
    }
}
