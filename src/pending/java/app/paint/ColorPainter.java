/*
 * Painter that fills its area with one fixed packed color. b and e store an alpha and a color
 * filter and return true, and i passes the color, alpha and filter to g_2.f on the draw scope.
 * Equality and hashing use only the color, through w_2.c and j_2.z, so painters that differ only
 * in alpha or filter still compare equal.
 */
package app.paint;

import c2.w_2;
import c2.x_2;

import app.di.g_2;

import app.paint.c_2;

import app.di2.j_2;

import u2.k0_2;

public final class ColorPainter extends c_2 {
   /**
    * Starts fully opaque at 1.0 until b replaces it.
    */
   public float alpha = 1.0F;
   public final long color;
   public x_2 colorFilter;
   /**
    * Constant intrinsic size that h returns unchanged.
    */
   public final long intrinsicSize = 9205357640488583168L;

   public ColorPainter(long color) {
      this.color = color;
   }

   @Override
   public final boolean b(float alpha) {
      this.alpha = alpha;
      return true;
   }

   @Override
   public final boolean e(x_2 colorFilter) {
      this.colorFilter = colorFilter;
      return true;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(other instanceof ColorPainter) {
         long otherColor = ((ColorPainter)other).color;
         return w_2.c(this.color, otherColor);
      }
      return false;
   }

   @Override
   public final long h() {
      return this.intrinsicSize;
   }

   @Override
   public int hashCode() {
      // static field read before hashing
      int ignored = w_2.h;
      return j_2.z(this.color);
   }

   @Override
   public final void i(k0_2 scope) {
      long colorValue = this.color;
      float alphaValue = this.alpha;
      x_2 filter = this.colorFilter;
      g_2.f(scope, colorValue, 0L, alphaValue, filter, 86);
   }

   @Override
   public String toString() {
      return "ColorPainter(color=" + w_2.i(this.color) + ")";
   }
}
