package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler that publishes events to {@link MessageBus}.
 * Uses {@link NameAnnotation} annotation arguments to get an event name.
 */
public final class PlayerInvocationHandler implements InvocationHandler {

    private final PlayerInfo player;
    private final MessageBus eventBus;

    public PlayerInvocationHandler(MessageBus eventBus, PlayerInfo player) {
        this.player = player;
        this.eventBus = eventBus;
    }

    /**
     * Annotated methods publish an event with the player and up to two arguments, before the
     * player method runs.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {

        NameAnnotation evAnno = method.getAnnotation(NameAnnotation.class);
        if(evAnno != null) {
            // a proxy passes null for methods without arguments
            if(args == null || args.length == 0) {
                eventBus.publish(evAnno.name(), player);
            } else if(args.length == 1) {
                eventBus.publish(evAnno.name(), player, args[0]);
            } else if(args.length == 2) {
                eventBus.publish(evAnno.name(), player, args[0], args[1]);
            } else {
                // Thrown before the player method is called, so it is never invoked with three or
                // more arguments.
                throw new RuntimeException("Too many arguments: " + method.getName() + " (" + args.length + ")");
            }
        }

        // Call real method
        return method.invoke(player, args);
    }
}
