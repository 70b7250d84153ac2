/*
 * Registers, in one configure call, the encoder for each of the package's value classes on a
 * LoaderConfig. Every line pairs a value class with the shared zza instance of its encoder, the
 * same pattern shown by zzlv for zzsu and zzlw for zzst. The class holds no state, so its single
 * instance can configure any number of LoaderConfig objects. The encoders shown here, zzlv and
 * zzlw, pass field numbers through a2_2 in their static initializers.
 */
package com.google.mlkit.zzmediapipe;

import encodingconfig.EncoderConfigurator;
import encodingconfig.LoaderConfig;

public final class zzlx implements EncoderConfigurator {
    /**
     * The field is exposed as the interface type, so callers need only EncoderConfigurator. The
     * private constructor makes this field the one instance, and it is reused for every configure
     * call.
     */
    public static final EncoderConfigurator zza = new zzlx();

    private zzlx() {
    }

    @Override
    public final void configure(LoaderConfig config) {
        // Within this first group, zzoi is paired with zzhz and zzoj with zzhy, out of step with
        // their neighbours, so a pair cannot be guessed from the lines around it.
        config.registerEncoder(zzof.class, zzhv.zza);
        config.registerEncoder(zzsc.class, zzln.zza);
        config.registerEncoder(zzog.class, zzhw.zza);
        config.registerEncoder(zzoj.class, zzhy.zza);
        config.registerEncoder(zzoh.class, zzhx.zza);
        config.registerEncoder(zzoi.class, zzhz.zza);
        // Adjacent value classes often map to adjacent encoders: zzmr goes to zzgp and zzmq to
        // zzgo, so each letter step in the value class matches one step in the encoder.
        config.registerEncoder(zzmr.class, zzgp.zza);
        config.registerEncoder(zzmq.class, zzgo.zza);
        config.registerEncoder(zznq.class, zzhk.zza);
        config.registerEncoder(zzro.class, zzkx.zza);
        config.registerEncoder(zzmp.class, zzgn.zza);
        config.registerEncoder(zzmo.class, zzgm.zza);
        config.registerEncoder(zzpp.class, zzjh.zza);
        config.registerEncoder(zzsw.class, zzhd.zza);
        // zznk, shown in this document, is encoded by zzhg; its getters carry @zzce field numbers
        // 1 and 2.
        config.registerEncoder(zznk.class, zzhg.zza);
        config.registerEncoder(zznf.class, zzhc.zza);
        config.registerEncoder(zzpq.class, zzji.zza);
        config.registerEncoder(zzrl.class, zzku.zza);
        config.registerEncoder(zzrm.class, zzkv.zza);
        config.registerEncoder(zzrk.class, zzkt.zza);
        config.registerEncoder(zzon.class, zzif.zza);
        config.registerEncoder(zzsv.class, zzfw.zza);
        config.registerEncoder(zzoo.class, zzig.zza);
        config.registerEncoder(zzqh.class, zzjq.zza);
        config.registerEncoder(zzqk.class, zzjt.zza);
        config.registerEncoder(zzqj.class, zzjs.zza);
        config.registerEncoder(zzqi.class, zzjr.zza);
        config.registerEncoder(zzqt.class, zzkc.zza);
        config.registerEncoder(zzqu.class, zzkd.zza);
        config.registerEncoder(zzqw.class, zzkf.zza);
        config.registerEncoder(zzqv.class, zzke.zza);
        config.registerEncoder(zzom.class, zzie.zza);
        config.registerEncoder(zzqx.class, zzkg.zza);
        config.registerEncoder(zzqy.class, zzkh.zza);
        config.registerEncoder(zzqz.class, zzki.zza);
        config.registerEncoder(zzra.class, zzkj.zza);
        config.registerEncoder(zzre.class, zzkm.zza);
        config.registerEncoder(zzrd.class, zzkn.zza);
        config.registerEncoder(zzqs.class, zzjy.zza);
        config.registerEncoder(zznu.class, zzhp.zza);
        config.registerEncoder(zzqq.class, zzka.zza);
        config.registerEncoder(zzqp.class, zzjz.zza);
        config.registerEncoder(zzqr.class, zzkb.zza);
        config.registerEncoder(zzrn.class, zzkw.zza);
        config.registerEncoder(zzsi.class, zzlt.zza);
        config.registerEncoder(zzmd.class, zzgb.zza);
        config.registerEncoder(zzmb.class, zzfz.zza);
        config.registerEncoder(zzma.class, zzfy.zza);
        config.registerEncoder(zzmc.class, zzga.zza);
        config.registerEncoder(zzmf.class, zzgd.zza);
        config.registerEncoder(zzme.class, zzgc.zza);
        config.registerEncoder(zzmg.class, zzge.zza);
        config.registerEncoder(zzmh.class, zzgf.zza);
        config.registerEncoder(zzmi.class, zzgg.zza);
        config.registerEncoder(zzmj.class, zzgh.zza);
        config.registerEncoder(zzmk.class, zzgi.zza);
        // Within this trio the suffixes stay in step, with zzec, zzed and zzee going to zzfs, zzft
        // and zzfu, even though the lines are listed in c, e, d order.
        config.registerEncoder(zzec.class, zzfs.zza);
        config.registerEncoder(zzee.class, zzfu.zza);
        config.registerEncoder(zzed.class, zzft.zza);
        config.registerEncoder(zzns.class, zzhn.zza);
        config.registerEncoder(zzms.class, zzgq.zza);
        // From here many value classes come in pairs where the later-named class gets the earlier
        // encoder: zzcn goes to zzeg and zzcm to zzeh, and likewise zzcp goes to zzei and zzco to
        // zzej.
        config.registerEncoder(zzcn.class, zzeg.zza);
        config.registerEncoder(zzcm.class, zzeh.zza);
        config.registerEncoder(zznd.class, zzha.zza);
        config.registerEncoder(zzcp.class, zzei.zza);
        config.registerEncoder(zzco.class, zzej.zza);
        config.registerEncoder(zzdb.class, zzeu.zza);
        config.registerEncoder(zzda.class, zzev.zza);
        config.registerEncoder(zzcr.class, zzek.zza);
        config.registerEncoder(zzcq.class, zzel.zza);
        config.registerEncoder(zzdl.class, zzfa.zza);
        config.registerEncoder(zzdk.class, zzfb.zza);
        config.registerEncoder(zzdp.class, zzfe.zza);
        config.registerEncoder(zzdo.class, zzff.zza);
        config.registerEncoder(zzeb.class, zzfq.zza);
        config.registerEncoder(zzea.class, zzfr.zza);
        config.registerEncoder(zzdr.class, zzfg.zza);
        config.registerEncoder(zzdq.class, zzfh.zza);
        config.registerEncoder(zzdt.class, zzfi.zza);
        config.registerEncoder(zzds.class, zzfj.zza);
        // These lines cover the zzs value classes. zzsj, zzsk and zzsl go to zzgr, zzhe and zzhl
        // rather than to neighbouring encoders.
        config.registerEncoder(zzsq.class, zzla.zza);
        config.registerEncoder(zzsj.class, zzgr.zza);
        config.registerEncoder(zzsn.class, zzid.zza);
        config.registerEncoder(zzsm.class, zzic.zza);
        config.registerEncoder(zzsk.class, zzhe.zza);
        config.registerEncoder(zzsp.class, zzkz.zza);
        config.registerEncoder(zzso.class, zzky.zza);
        config.registerEncoder(zzsr.class, zzlb.zza);
        config.registerEncoder(zzsl.class, zzhl.zza);
        // These are the two encoders defined in this document. encode in zzlv first casts its
        // argument to zzsu, and encode in zzlw first casts it to zzst, so swapping these two lines
        // would make each encode fail with a ClassCastException on that first cast.
        config.registerEncoder(zzsu.class, zzlv.zza);
        config.registerEncoder(zzst.class, zzlw.zza);
        config.registerEncoder(zzss.class, zzlu.zza);
        config.registerEncoder(zzrq.class, zzld.zza);
        config.registerEncoder(zznr.class, zzhm.zza);
        config.registerEncoder(zznv.class, zzhq.zza);
        config.registerEncoder(zzlz.class, zzfx.zza);
        config.registerEncoder(zznl.class, zzhh.zza);
        config.registerEncoder(zznt.class, zzho.zza);
        config.registerEncoder(zzne.class, zzhb.zza);
        config.registerEncoder(zzmu.class, zzgt.zza);
        config.registerEncoder(zzmv.class, zzgu.zza);
        config.registerEncoder(zzmt.class, zzgs.zza);
        config.registerEncoder(zzmw.class, zzgv.zza);
        config.registerEncoder(zzol.class, zzib.zza);
        config.registerEncoder(zzok.class, zzia.zza);
        config.registerEncoder(zzcl.class, zzef.zza);
        config.registerEncoder(zzsf.class, zzlq.zza);
        config.registerEncoder(zzsh.class, zzls.zza);
        config.registerEncoder(zzsg.class, zzlr.zza);
        config.registerEncoder(zzly.class, zzfv.zza);
        config.registerEncoder(zzmn.class, zzgl.zza);
        config.registerEncoder(zzmm.class, zzgk.zza);
        config.registerEncoder(zzml.class, zzgj.zza);
        config.registerEncoder(zzpm.class, zzje.zza);
        config.registerEncoder(zzpo.class, zzjg.zza);
        config.registerEncoder(zzpn.class, zzjf.zza);
        config.registerEncoder(zzcz.class, zzes.zza);
        config.registerEncoder(zzcy.class, zzet.zza);
        config.registerEncoder(zzpt.class, zzjj.zza);
        // zzqd, shown in this document, is encoded by zzjm; its one getter carries @zzce field
        // number 2.
        config.registerEncoder(zzqd.class, zzjm.zza);
        config.registerEncoder(zzpw.class, zzjk.zza);
        config.registerEncoder(zzpz.class, zzjl.zza);
        config.registerEncoder(zzdh.class, zzew.zza);
        config.registerEncoder(zzdf.class, zzex.zza);
        config.registerEncoder(zzrv.class, zzli.zza);
        config.registerEncoder(zzru.class, zzlh.zza);
        config.registerEncoder(zzsd.class, zzlo.zza);
        config.registerEncoder(zzse.class, zzlp.zza);
        config.registerEncoder(zzql.class, zzju.zza);
        config.registerEncoder(zzqo.class, zzjx.zza);
        config.registerEncoder(zzqm.class, zzjv.zza);
        config.registerEncoder(zzqn.class, zzjw.zza);
        config.registerEncoder(zznn.class, zzhj.zza);
        config.registerEncoder(zzdn.class, zzfc.zza);
        config.registerEncoder(zzdm.class, zzfd.zza);
        config.registerEncoder(zznm.class, zzhi.zza);
        config.registerEncoder(zzng.class, zzhf.zza);
        config.registerEncoder(zzqe.class, zzjn.zza);
        config.registerEncoder(zzqg.class, zzjp.zza);
        config.registerEncoder(zzqf.class, zzjo.zza);
        config.registerEncoder(zzdj.class, zzey.zza);
        config.registerEncoder(zzdi.class, zzez.zza);
        // Three-member runs such as zzpc, zzpd and zzpe going to zziu, zziv and zziw keep both
        // suffixes in step. They are followed by a zzc pair in which the later name takes the
        // earlier encoder: zzcv goes to zzeo and zzcu to zzep.
        config.registerEncoder(zzpc.class, zziu.zza);
        config.registerEncoder(zzpd.class, zziv.zza);
        config.registerEncoder(zzpe.class, zziw.zza);
        config.registerEncoder(zzcv.class, zzeo.zza);
        config.registerEncoder(zzcu.class, zzep.zza);
        config.registerEncoder(zzoz.class, zzir.zza);
        config.registerEncoder(zzpa.class, zzis.zza);
        config.registerEncoder(zzpb.class, zzit.zza);
        config.registerEncoder(zzct.class, zzem.zza);
        config.registerEncoder(zzcs.class, zzen.zza);
        config.registerEncoder(zzpf.class, zzix.zza);
        config.registerEncoder(zzpg.class, zziy.zza);
        config.registerEncoder(zzph.class, zziz.zza);
        config.registerEncoder(zzpi.class, zzja.zza);
        config.registerEncoder(zzcx.class, zzeq.zza);
        config.registerEncoder(zzcw.class, zzer.zza);
        config.registerEncoder(zzrs.class, zzle.zza);
        config.registerEncoder(zzrr.class, zzlf.zza);
        config.registerEncoder(zznw.class, zzhr.zza);
        config.registerEncoder(zzny.class, zzht.zza);
        config.registerEncoder(zznx.class, zzhs.zza);
        config.registerEncoder(zznz.class, zzhu.zza);
        config.registerEncoder(zzrf.class, zzko.zza);
        config.registerEncoder(zzrg.class, zzkp.zza);
        config.registerEncoder(zzdx.class, zzfm.zza);
        config.registerEncoder(zzdw.class, zzfn.zza);
        config.registerEncoder(zzrw.class, zzlj.zza);
        config.registerEncoder(zzrb.class, zzkk.zza);
        config.registerEncoder(zzrc.class, zzkl.zza);
        config.registerEncoder(zzdv.class, zzfk.zza);
        config.registerEncoder(zzdu.class, zzfl.zza);
        config.registerEncoder(zzrt.class, zzlg.zza);
        // This block breaks the stepping pattern: zzoy goes to zzii but zzox goes to zziq, so any
        // new line here must be checked against the type the encoder casts to.
        config.registerEncoder(zzoy.class, zzii.zza);
        config.registerEncoder(zzox.class, zziq.zza);
        config.registerEncoder(zzou.class, zzin.zza);
        config.registerEncoder(zzot.class, zzim.zza);
        config.registerEncoder(zzov.class, zzio.zza);
        config.registerEncoder(zzow.class, zzip.zza);
        config.registerEncoder(zzos.class, zzil.zza);
        config.registerEncoder(zzop.class, zzih.zza);
        config.registerEncoder(zzor.class, zzik.zza);
        config.registerEncoder(zzoq.class, zzij.zza);
        config.registerEncoder(zzpk.class, zzjc.zza);
        config.registerEncoder(zzmz.class, zzgy.zza);
        config.registerEncoder(zzpj.class, zzjb.zza);
        config.registerEncoder(zzpl.class, zzjd.zza);
        config.registerEncoder(zzmy.class, zzgx.zza);
        config.registerEncoder(zzna.class, zzgz.zza);
        config.registerEncoder(zzrp.class, zzlc.zza);
        config.registerEncoder(zzrh.class, zzkq.zza);
        config.registerEncoder(zzrz.class, zzlm.zza);
        config.registerEncoder(zzrj.class, zzks.zza);
        config.registerEncoder(zzri.class, zzkr.zza);
        config.registerEncoder(zzrx.class, zzlk.zza);
        config.registerEncoder(zzdz.class, zzfo.zza);
        config.registerEncoder(zzdy.class, zzfp.zza);
        config.registerEncoder(zzry.class, zzll.zza);
        // This is the last registration. zzmx sits far from its neighbours zzmy and zzmw, which
        // are registered with zzgx and zzgv, so search the whole method for a class before adding
        // a line for it.
        config.registerEncoder(zzmx.class, zzgw.zza);
    }
}
