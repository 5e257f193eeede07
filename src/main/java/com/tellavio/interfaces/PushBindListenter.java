/*
 * Callback delivering a push client id together with an error message.
 */
package com.tellavio.interfaces;

public interface PushBindListenter {
  void setData(String cid,String error_message);  
}
