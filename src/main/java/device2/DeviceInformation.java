/*
 * Immutable pair of booleans, isPortrait and isTablet, with equality over both fields, a hash that
 * mixes both, and a toString that lists them.
 */
package device2;


public final class DeviceInformation {
   public final boolean isPortrait;
   public final boolean isTablet;

   public DeviceInformation(boolean isPortrait, boolean isTablet) {
      this.isPortrait = isPortrait;
      this.isTablet = isTablet;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         // Null and any other type fail the instanceof test and fall through to false.
         if (other instanceof DeviceInformation) {
            DeviceInformation that = (DeviceInformation)other;
            if (this.isPortrait == that.isPortrait && this.isTablet == that.isTablet) {
               return true;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Computed as hashCode(isPortrait) * 31 + hashCode(isTablet). Both fields that equals compares feed the hash.
    */
   @Override
   public final int hashCode() {
      // For a portrait non-tablet value, Boolean.hashCode(true) is 1231 and
      // Boolean.hashCode(false) is 1237, so the result is 1237 + 1231 * 31 = 39398.
      return Boolean.hashCode(this.isTablet) + Boolean.hashCode(this.isPortrait) * 31;
   }

   @Override
   public final String toString() {
      return "DeviceInformation(isPortrait=" + this.isPortrait + ", isTablet=" + this.isTablet + ")";
   }
}
