/*
 * Holds an instruction name and its argument list as a value whose unwrapped form is its text: an
 * asterisk, the name, a colon, then the list.
 */
package tagmanager;

import app.di.FormatUtils;
import preconditions.Checks;

import java.util.ArrayList;

public final class Instruction extends PixieValue {
  public final String name;
  public final ArrayList args;

  public Instruction(String name, ArrayList args) {
    Checks.requireString("Instruction name must be a string.", name);

    this.name = name;
    this.args = args;
  }

  @Override
  public final Object unwrap() {
    return this.toString();
  }

  @Override
  public final String toString() {
    String argString = args.toString();

    return FormatUtils.concat(new StringBuilder("*"), this.name, ": ", argString);
  }
}
