/*
 * Serializable container that pairs one QRCodeModel with a list of ReactionList entries. Its
 * accessors store and return the given references with no copying or checks.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

public class ReactionModel implements Serializable {

  private static final long serialVersionUID = -6142179949990625886L;

  private QRCodeModel qrCodeDto;
  
  private List<ReactionList> reactionList;

  public void setReactionList(List<ReactionList> reactionList) {
    this.reactionList = reactionList;
  }

  public List<ReactionList> getReactionList() {
    return reactionList;
  }

  public void setQrCodeDto(QRCodeModel qrCodeDto) {
    this.qrCodeDto = qrCodeDto;
  }

  public QRCodeModel getQrCodeDto() {
    return qrCodeDto;
  }
}
