/*
 * Request whose constructor sets information_type to 2 and stores the item id.
 */
package com.ixrelor.news.bean.request;

public class AddCollectionReq extends CollectionReq {

   public AddCollectionReq (int information_id){

       super.information_type=2;
       this.information_id=information_id;
   }

   public int information_id;
}
