/*
 * Stand-in for the device's OpenGL ES renderer, for the tests under Robolectric; not part of the
 * app. Robolectric has no GL surface, so libGDX's Android backend cannot start there. This shadow
 * of AndroidApplication runs the same game on libGDX's HeadlessApplication instead, with a GL20
 * that draws nothing, and gives it Android's Net so that opening a link reaches Android.
 */
package com.lanrevex.hskflashcards.host;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

@Implements(AndroidApplication.class)
public class ShadowAndroidApplication extends ShadowActivity
{
    @Implementation
    protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config)
    {
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new InvocationHandler()
        {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                String name = method.getName();
                // shaders compile and programs link
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) ((IntBuffer) args[2]).put(0, 1);
                Class<?> type = method.getReturnType();
                if (name.equals("glGetError")) return 0;
                if (type == int.class) return 1;
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                if (type == String.class) return "";
                return null;
            }
        });
        new HeadlessApplication(listener);
        Gdx.net = new AndroidNet((AndroidApplication) realActivity, config);
    }
}
