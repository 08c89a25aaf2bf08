/*
 * Looks up messages in a ResourceBundle and keeps the ones it finds in a HashMap cache.
 */
package zenmebex;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class LocaleMessages
{
  private final ResourceBundle bundle;
  private final Map<String, String> cache = new HashMap();
  
  public LocaleMessages(ResourceBundle bundle) {
    this.bundle = bundle;
  }
  
  public String getMessage(String id) {
    // Spaces become underscores first, so crate player offline and crate_player_offline reach the
    // same key. Missing keys are never cached.
    id = id.replaceAll(" ", "_");
    if (cache.containsKey(id)) {
      return cache.get(id);
    }
    if (!bundle.containsKey(id)) {
      return MessageConstants.MESSAGE_NOT_FOUND + id;
    }
    String message = bundle.getString(id);
    cache.put(id, message);
    return message;
  }
}
