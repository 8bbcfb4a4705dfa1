// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
	{
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();
	public void registerEvents(Listener listener, JavaPlugin plugin)
		{
		// getMethods sees only public methods; Bukkit also takes private handlers declared on the
		// listener class.
		for (Method method : listener.getClass().getMethods())
			{
			if (method.isAnnotationPresent(EventHandler.class))
				{
				HandlerList.handlers.add(new Object[] { plugin, listener, method });
				}
			}
		}
	// Runs the handlers whose parameter takes the event, in priority order
	public void callEvent(Object event)
		{
		for (EventPriority priority : EventPriority.values())
			{
			for (Object[] handler : new ArrayList<Object[]>(HandlerList.handlers))
				{
				Method method = (Method) handler[2];
				if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event))
					{
					try
						{
						method.invoke(handler[1], event);
						}
					catch (IllegalAccessException | InvocationTargetException e)
						{
						// Bukkit logs a failing handler and carries on; this stub stops and
						// throws.
						throw new RuntimeException(e);
						}
					}
				}
			}
		}
	public void addPermission(Permission permission)
		{
		if (permissions.put(permission.getName(), permission) != null)
			{
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
			}
		}
	public Permission getPermission(String name)
		{
		return permissions.get(name);
		}
	}
