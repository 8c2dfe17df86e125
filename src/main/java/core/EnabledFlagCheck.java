/*
 * Flag check variant whose constructor sets the inherited flagEnabled field to true.
 */
package core;

final class EnabledFlagCheck extends FlagCheck implements FlagCheckable {
  EnabledFlagCheck(CheckContext context) {
    super(context);
    flagEnabled = true;
  }
}
