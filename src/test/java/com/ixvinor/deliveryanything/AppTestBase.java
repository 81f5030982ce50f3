package com.ixvinor.deliveryanything;

import com.ixvinor.deliveryanything.data.database.manager.BidDTOManager;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.database.manager.CommentDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.ASMXResource;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.StandInServer;

/**
 * Starts the stand-in server once, points the app at it, and forgets the app's singletons before each test: they keep
 * the first Context they are given, and Robolectric gives each test a new one.
 */
public abstract class AppTestBase {
	protected static StandInServer server;

	@Before
	public void startServerAndResetSingletons() throws Exception {
		if (server == null)
			server = StandInServer.start(0);
		ASMXResource.SERVER = "http://127.0.0.1:" + server.port() + "/";
		Class<?>[] singletons = { WSAdapter.class, CityManager.class, CategoriesManager.class, BidDTOManager.class,
				CommentDTOManager.class };
		for (Class<?> c : singletons)
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
	}
}
