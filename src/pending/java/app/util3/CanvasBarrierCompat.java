/*
 * Inserts a reorder or inorder barrier into a Canvas. From API 29 it hands off to
 * AccessibilityUtils.applyBarrier. Below that it looks up the insertReorderBarrier and
 * insertInorderBarrier methods on Canvas by reflection once, caches them in static fields and
 * invokes the chosen one. A separate static helper builds and throws an IllegalArgumentException
 * that names a null parameter.
 */
package app.util3;

import android.graphics.Canvas;
import android.os.Build;

import app.util.AccessibilityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class CanvasBarrierCompat {

   /**
    * Cached Method for insertInorderBarrier. It stays null if the lookup failed, which turns later
    * inorder requests into no-ops.
    */
   public static Method inorderBarrierMethod = null;

   /**
    * Set after the first lookup attempt below API 29, whether or not the lookup succeeded, so a
    * failed lookup is never retried.
    */
   public static boolean initialized = false;

   public static Method reorderBarrierMethod = null;

/**
 * Always throws. The first chain picks the parameter name and the second picks the method name
 * from index. For example, index 3 fails every test in the first chain and gives 'a', then matches
 * the first test of the second chain and gives assertEqualTypeConstructors. Index 0 gives 'a' and
 * assertEqualTypes.
 */
public static void throwNullArgument(int index) {
   Object[] args;
   if(index != 1 && index != 4) {
      if(index != 2 && index != 7) {
         if(index != 5 && index != 10) {
            if(index != 6 && index != 11) {
               if(index != 8) {
                  if(index != 9) {
                     args = new Object[3];
                     args[0] = "a";
                  } else {
                     args = new Object[3];
                     args[0] = "typeProjection";
                  }
               } else {
                  args = new Object[3];
                  args[0] = "type";
               }
            } else {
               args = new Object[3];
               args[0] = "supertype";
            }
         } else {
            args = new Object[3];
            args[0] = "subtype";
         }
      } else {
         args = new Object[3];
         args[0] = "typeCheckingProcedure";
      }
   } else {
      args = new Object[3];
      args[0] = "b";
   }

   args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
   if(index != 3 && index != 4) {
      if(index != 5 && index != 6 && index != 7) {
         if(index != 8 && index != 9) {
            if(index != 10 && index != 11) {
               args[2] = "assertEqualTypes";
            } else {
               args[2] = "noCorrespondingSupertype";
            }
         } else {
            args[2] = "capture";
         }
      } else {
         args[2] = "assertSubtype";
      }
   } else {
      args[2] = "assertEqualTypeConstructors";
   }

   String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
   throw new IllegalArgumentException(message);
}

   /**
    * Below API 29, only the first call pays for the reflection; later calls reuse the cached
    * Method objects. reorder true selects the reorder method and false the inorder one, so at most
    * one is invoked.
    */
   public static void insertBarrier(Canvas canvas, boolean reorder) {
      if(Build.VERSION.SDK_INT >= 29) {
         AccessibilityUtils.applyBarrier(canvas, reorder);
      } else {
         if(!initialized) {
            try {
               if(Build.VERSION.SDK_INT == 28) {
                  // on API 28 the hidden methods are looked up through a reflected getDeclaredMethod
                  Class canvasClass = Canvas.class;
                  Method getDeclaredMethod = ((Class)(Class)Class.class).getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, (new Class[0]).getClass()});
                  reorderBarrierMethod = (Method)getDeclaredMethod.invoke(canvasClass, new Object[]{"insertReorderBarrier", new Class[0]});
                  inorderBarrierMethod = (Method)getDeclaredMethod.invoke(Canvas.class, new Object[]{"insertInorderBarrier", new Class[0]});
               } else {
                  reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", new Class[0]);
                  inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", new Class[0]);
               }

               if(reorderBarrierMethod != null) {
                  // setAccessible lets invoke call the method even when Canvas does not declare it
                  // public.
                  reorderBarrierMethod.setAccessible(true);
               }

               if(inorderBarrierMethod != null) {
                  inorderBarrierMethod.setAccessible(true);
               }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }

            initialized = true;
         }

         // Invocation failures are caught and dropped, so the call returns normally and this path
         // adds no barrier.
         try {
            Method method;
            if(reorder) {
               method = reorderBarrierMethod;
               if(method != null) {
                  method.invoke(canvas, new Object[0]);
                  }
               }

            if(!reorder) {
               method = inorderBarrierMethod;
               if(method != null) {
                  method.invoke(canvas, new Object[0]);
               }
            }
         } catch (IllegalAccessException | InvocationTargetException e) {
         }
      }
   }
}
