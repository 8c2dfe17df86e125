/*
 * Option check variant whose constructor sets the inherited optionEnabled field to true.
 */
package core;

import o.AppCompatEditText;

class EnabledOptionCheck extends OptionCheck implements AppCompatEditText {
  EnabledOptionCheck(CheckContext context) {
    super(context);
    optionEnabled = true;
  }

}
