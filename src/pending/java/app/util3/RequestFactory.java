package app.util3;

import app.pages.ActionDispatcher;
import buffer.ActionBuffer;
import callback.ResourceListener;
import app.decode.FileResourceImpl;
import resource.SimpleResource;
import source.CacheKey;
import source.DataSource;
import source.SourceHandle;

public abstract class RequestFactory {

   // bits 4 and 8 of defaultsMask replace the name and the listener with null
   public static FileResourceImpl createRequest(DataSource dataSource, CacheKey cacheKey, String name, ResourceListener listener, int defaultsMask) {
      // Other bits of defaultsMask are ignored. For example, a mask of 12 sets both name and
      // listener to null.
      if((defaultsMask & 4) != 0) {
         name = null;
      }

      if((defaultsMask & 8) != 0) {
         listener = null;
      }

      return new FileResourceImpl(dataSource, cacheKey, name, listener);
   }

   public static SimpleResource createSimpleRequest(SourceHandle handle, CacheKey cacheKey) {
      // Simple requests never carry a name.
      return new SimpleResource(handle, cacheKey, (String)null);
   }

   public static final ActionBuffer createBuffer(ActionDispatcher dispatcher) {
      // The app.pages dispatcher is wrapped in the app.cyvovia dispatcher before the buffer
      // is built.
      return new ActionBuffer(new app.cyvovia.ActionDispatcher(16, dispatcher));
   }
}
