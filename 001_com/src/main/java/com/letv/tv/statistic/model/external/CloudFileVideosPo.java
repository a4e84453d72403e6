package com.letv.tv.statistic.model.external;

/**
 * isFilm defaults to "0" (non-cinema) when the sender leaves it unset.
 */
public class CloudFileVideosPo extends BaseExternalPo {
    /**
     * 该影片是否为影院影片 1:影院 0:非影院
     */
    private String isFilm = "0";

    private static final long serialVersionUID = -519061845767981798L;

    /**
     * @return 该影片是否为影院影片 1:影院 0:非影院
     */
    public String getIsFilm() {
        return isFilm;
    }

    /**
     * @param isFilm 该影片是否为影院影片 1:影院 0:非影院
     */
    public void setIsFilm(String isFilm) {
        this.isFilm = isFilm;
    }

}
